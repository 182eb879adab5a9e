/*
 * Hosts the app's main screen. Each tab's fragment is swapped into the main container and recorded
 * on the back stack under the tab's name. The _currentTab field follows the top named back stack
 * entry; switchContent and the back stack listener set it. It steers back navigation inside the
 * account and community screens, and it decides whether duel matchmaking events go to the base
 * activity or are shown here as a dialog. On creation the activity also refreshes the push token
 * off the UI thread and may offer a rate or share prompt, while handle reacts to session checks
 * and the product catalog.
 */
package com.seldalin.funbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import biling.IabResult;

import cache.CacheDuels;
import cache.CacheProductListAndroid;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import common.Communaute;
import common.Communicator;
import common.Constants;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.INTERNAL_MESSAGES;
import common.MYACCOUNT_TABS;
import common.MyAccount;
import common.MyAccountConventions;
import common.Response;
import common.Settings;
import common.TABS;
import common.URL;
import common.Utils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.GetProductsResponse;
import responses.IsSessionValidResponse;
import responses.PlayTournamentResponse;

import webservices.DuelHistory;
import webservices.ProductGroup;
import webservices.ProductStore;

public class Main extends FunBridgeActivity 
{
	/**
	 * Created on the background thread the first time the push token is refreshed.
	 */
	private GoogleCloudMessaging gcm;
	/**
	 * Tab whose fragment is shown; null while a back press is in progress or when no named entry
	 * is on the back stack.
	 */
	private TABS _currentTab;
	/**
	 * Rate or share prompt. It is assigned before it is shown, so the buttons inside it can cancel
	 * it when clicked.
	 */
	private AlertDialog adShare;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	    
	    super.onCreate(savedInstanceState);
	    // The layout must be set before switchContent, whose transaction targets main_content
	    // inside it.
	    setContentView(R.layout.main);
		// On a fresh start the dashboard is installed first, so the back stack holds at least one
		// entry before any other tab is opened; a recreated activity keeps its restored fragments.
		if (savedInstanceState == null)
			switchContent(TABS.DASHBOARD, savedInstanceState);
		else
			updateCurrentTabFromBackStack();
		// Keeps _currentTab matched to the top named entry after every push or pop, including pops
		// done by the framework.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener()
		{
			public void onBackStackChanged()
			{
				updateCurrentTabFromBackStack();
			}
		});

		// Update push token
		new AsyncTask<Void,Void,Void>()
		{
			@Override
			protected Void doInBackground(Void... params) 
                {
				try
				{
					if (gcm==null)
					{	
						gcm = GoogleCloudMessaging.getInstance(Main.this);
					}
					// register blocks on the network, which is why it runs inside doInBackground
					// and not on the UI thread.
					String regID = gcm.register("YOUR_GCM_SENDER_ID");
					log("REG_ID:"+regID);
					// The stored token is compared with the new one so the server is only sent a
					// changed token; on a first run nothing is stored and the new token is sent.
					String oldRegID = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("pushToken", null);
					if ((oldRegID == null) || (oldRegID.compareTo(regID) != 0))
					{	
						// The token is saved first, then sent to the server on a separate thread.
						getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putString("pushToken", regID).commit();
						new SetDevicePushToken(regID).start();
					}
				}
				catch (Exception e)
				{
					// Any failure, including registration errors, is only printed, and the
					// activity goes on without a refreshed token.
					e.printStackTrace();
				}
				return null;
                }

	    
	    }.execute(null, null, null);

		
		
		//Show invit to rate
		SharedPreferences sp = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
		int nbLaunch = sp.getInt("launchCount", 0);
		LayoutInflater inflater = getLayoutInflater();
		View v = null;
		// The parity of the launch count picks which prompt may appear: for example, 6 launches
		// selects the Play Store prompt and 7 the Facebook one, while below 5 launches neither is
		// shown.
		switch (nbLaunch %2)
		{
		case 0://share on playstore
		    // The store prompt needs a store build, no earlier opt-out, and a player holding more
		    // than 100 credits or any positive account expiry date.
		    if (Utils.getRelease() == Constants.RELEASE.MARKET && sp.getBoolean("notRememberMarket", false) == false 
                            && (CurrentSession.getPlayerInfo().creditAmount > 100 || CurrentSession.getPlayerInfo().accountExpirationDate > 0))
                    {
                        //only after several launches, and only one time out of two
                        if (nbLaunch >= 5 && (System.currentTimeMillis()%2)==0)
                        {
                            v = inflater.inflate(R.layout.share_playstore, null, false);
                            v.findViewById(R.id.share_playstore_notnow).setOnClickListener(new android.view.View.OnClickListener()
                            {
                                public void onClick(View arg0) 
                                {
                                    adShare.cancel();
                                }
                            });
                            v.findViewById(R.id.share_playstore_share).setOnClickListener(new android.view.View.OnClickListener()
                            {
                                public void onClick(View arg0) 
                                {
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, 
                                    	    Uri.parse("market://details?id=com.seldalin.funbridge"));
                                    startActivity(goToMarket);
                                    adShare.cancel();
                                }
                            });
                            v.findViewById(R.id.share_playstore_dontremind).setOnClickListener(new android.view.View.OnClickListener()
                            {
                                public void onClick(View arg0) 
                                {
                                    // The opt-out is stored, so the check above fails on every
                                    // later launch.
                                    sp.edit().putBoolean("notRememberMarket", true).commit();
                                    adShare.cancel();
                                }
                            });
                        }
                    }
		    
			break;
		case 1://share facebook
		    if (sp.getBoolean("notRememberFacebook", false) == false)
			{
				//only if the facebook bonus is not done yet, after several launches, and only one time out of two
				if ((CurrentSession.getPlayerInfo().bonusCreditFlag & 0x10) != 16 && nbLaunch >= 5 && (System.currentTimeMillis()%2)==0)
				{
				    v = inflater.inflate(R.layout.share_facebook, null, false);
					v.findViewById(R.id.share_facebook_notnow).setOnClickListener(new android.view.View.OnClickListener()
					{
						public void onClick(View arg0) 
						{
							adShare.cancel();
						}
					});
					v.findViewById(R.id.share_facebook_share).setOnClickListener(new android.view.View.OnClickListener()
					{
						public void onClick(View arg0) 
						{
							Intent intent = new Intent(Main.this, ShareOnFacebook.class);
							// Request code 42 is not looked at in onActivityResult, which reacts
							// to result codes only.
							startActivityForResult(intent, 42);
							adShare.cancel();
						}
					});
					v.findViewById(R.id.share_facebook_dontremind).setOnClickListener(new android.view.View.OnClickListener()
					{
						public void onClick(View arg0) 
						{
							sp.edit().putBoolean("notRememberFacebook", true).commit();
							adShare.cancel();
						}
					});
				}
			}
			break;
			default:
			    break;
		}
		// v stays null unless one of the branches inflated a layout, in which case no dialog is
		// built.
		if (v != null)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setView(v);
			adShare = b.create();
			// requestWindowFeature has to run before show, which is why the dialog is created and
			// configured first.
			adShare.requestWindowFeature(Window.FEATURE_NO_TITLE);
			adShare.setCancelable(true);
			adShare.setCanceledOnTouchOutside(true);
			adShare.show();
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// Stops the event polling that handle starts once the session is confirmed valid.
		killGetEvents();
	}

	private void updateCurrentTabFromBackStack()
	{
		// Screens opened over a tab add unnamed entries; the tab is the nearest named one below.
		String name = null;
		// Walks from the top entry down and stops at the first non-null name; for example, entries
		// named DASHBOARD, SERIES and then an unnamed one yield SERIES.
		for (int i = getSupportFragmentManager().getBackStackEntryCount() - 1; i >= 0 && name == null; i--)
			name = getSupportFragmentManager().getBackStackEntryAt(i).getName();
		// Names come from addToBackStack(tab.name()) in switchContent, so valueOf can resolve
		// them; with no named entry the tab becomes null.
		_currentTab = name != null ? TABS.valueOf(name) : null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	
		// Result 421 opens the account profile page and result 123 the account shop; both switches
		// run 123 ms later through the handler rather than inside onActivityResult.
		if (resultCode == 421)
		{
			getHandler().postDelayed(new Runnable()
			{
				public void run()
				{
					Bundle bundle = new Bundle();
					bundle.putInt("mMyAccount",MYACCOUNT_TABS.PROFIL.ordinal());
					switchContent(TABS.MY_ACCOUNT, bundle);
				}
			}, 123);
		}
		if (resultCode == 123)
		{
			getHandler().postDelayed(new Runnable()
			{
				public void run()
				{
					Bundle bundle = new Bundle();
					bundle.putInt("mMyAccount",MYACCOUNT_TABS.BOUTIQUE.ordinal());
					switchContent(TABS.MY_ACCOUNT, bundle);
				}
			}, 123);
		}

		// The base class still receives every result, including the two above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	public void handle(Message msg) 
	{
		// msg.what holds the ordinal of an INTERNAL_MESSAGES value, and responses are read from
		// the "RSP" entry of the message data.
		switch (INTERNAL_MESSAGES.values()[msg.what])
		{
		case IS_SESSION_VALID:
			IsSessionValidResponse isvr = (IsSessionValidResponse)msg.getData().getSerializable("RSP");
			// Only a valid session starts event polling and the preloads; otherwise the base class
			// error handling tries to reconnect.
			if (isvr.result)
			{
			    startGetEvents();
				new GetLinkedPlayersLight().start();//preload linked players
				// Duels are fetched only when the cache flags them as needing a refresh.
				if (CacheDuels.hasToRefreshGetDuels)
					new GetDuels().start();//preload duels
			}
			else
				errorAndTryToReconnect(null);
			break;
		case INTERNAL_MESSAGE_CLIC:
			// The message data is passed unchanged as the account fragment's arguments.
			switchContent(TABS.MY_ACCOUNT,msg.getData());
			break;
		case GET_PRODUCTS: 
            GetProductsResponse gpr = (GetProductsResponse)msg.getData().getSerializable("RSP");
            //must store this catalog
            if (gpr!=null)
                if (gpr.groupList!=null)
                {    
                    // The catalog is cached for every release, but only store builds query in-app
                    // billing with its product IDs.
                    CacheProductListAndroid.setGroupList(gpr.groupList);
                    if (Utils.getRelease() == Constants.RELEASE.MARKET)
                    {    
                        List<String> listSKUs = new ArrayList<String>();
                        // Each product contributes its ID and, when non-empty, its original ID, so
                        // a product with both adds two entries; duplicates are not removed.
                        for (ProductGroup productGroup : gpr.groupList)
                        {
                            for (ProductStore productStore : productGroup.products)
                            {    
                                listSKUs.add(productStore.productID);
                                if (productStore.originalProductID!=null && productStore.originalProductID.length()>0)
                                    listSKUs.add(productStore.originalProductID);
                            }
                        }
                        // This activity is passed as the listener that receives the inventory
                        // result.
                        iabHelper.queryInventoryAsync(true,
                            listSKUs,
                            this);   
                    }
                }   
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onIabSetupFinished(IabResult result)
	{
		super.onIabSetupFinished(result);
	}
	


	@Override
	public void switchContent(TABS tab,Bundle args)
	{
		Fragment f= null;
		// values()[tab.ordinal()] is the same constant as tab, and a null tab throws here.
		switch (TABS.values()[tab.ordinal()]) 
		{
		case DASHBOARD:
			f = new Dashboard();
			break;
		case SERIES:
			f = new Series();
			break;
		case DAY_TOURNAMENT:
			f= new Daily();
			break;
		case TRAININGMENU:
			f= new TrainingMenu();
			break;
		case TRAINING:
			f= new Training();
			break;
		case MY_FRIENDS:
		    f = new MyFriends();
		    break;
		case MAILBOX:
			f= new Notifications();
			break;
		case MY_ACCOUNT:
			f= new MyAccount();
			break;
		case ARCHIVES:
			f= new Archives();
			break;
		case COMMUNAUTE:
			f= new Communaute();
			break;
		case DEFIS:
		    f = new Defis();
		    break;
		case DONNESCOMMENTEES:
            f = new DonnesCommentes();
            break;
		// Any tab without its own case falls back to the dashboard.
		default:
			f = new Dashboard();
			break;
		}
		// Set right away because commit runs later; the back stack listener recomputes the same
		// value once the transaction lands.
		_currentTab = tab;
		if (f!=null)
		{	
			f.setArguments(args);		
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// The "current" tag is how onBackPressed finds the shown fragment before casting it.
			transaction.replace(R.id.main_content, f, "current");
			// Every switch adds an entry named after the tab, which updateCurrentTabFromBackStack
			// relies on; reopening a tab stacks a new entry instead of reusing the old one.
			transaction.addToBackStack(tab.name());
			transaction.commit();
		}
	}


	@Override
	public void onBackPressed() 
	{
		// With one entry or none left, back sets result 1804 and finishes the activity.
		if (getSupportFragmentManager().getBackStackEntryCount() <=1)
		{
			setResult(1804);
			finish();
		}
		
		// Inside the account screens, back first steps within the page, and each branch that
		// handles it returns before the fragment pop.
		if(_currentTab == TABS.MY_ACCOUNT)
		{
			// The cast holds because the fragment tagged "current" was created for _currentTab in
			// switchContent.
			MyAccount myAccount = (MyAccount)getSupportFragmentManager().findFragmentByTag("current");
	
			// On the game options page, a flipper showing a later child goes back to child 0 and
			// consumes the press.
			if (myAccount.getCurrent() == MYACCOUNT_TABS.OPTIONSDEJEU)
			{
				Settings settings = (Settings)myAccount.df;
				if (settings.flipper != null)
					if (settings.flipper.getDisplayedChild() != 0)
					{
						settings.flipper.setDisplayedChild(0);
						return;
					}
			}
			//if currently on a convention details, then return to convention edition menu
			if (myAccount.getCurrent() == MYACCOUNT_TABS.CONVENTIONS_ENCHERES)
			{
				// The conventions page is the sub-fragment held in myAccount.df.
				MyAccountConventions myAccountConventionsArgine = (MyAccountConventions)myAccount.df;
				// From a detail page that may be edited, back returns to the sub-categories; from
				// any other page but the menu, it returns to the menu.
				if (myAccountConventionsArgine.getCurrent() == MyAccountConventions.MyAccountConventionsArgineWindow.DETAIL && myAccountConventionsArgine.allowToEdit)
				{
					myAccountConventionsArgine.changeCurrentWindow(MyAccountConventions.MyAccountConventionsArgineWindow.SOUSCATEGORIES);
					return;
				}
				if (myAccountConventionsArgine.getCurrent() != MyAccountConventions.MyAccountConventionsArgineWindow.MENU)
				{
					myAccountConventionsArgine.changeCurrentWindow(MyAccountConventions.MyAccountConventionsArgineWindow.MENU);
					return;
				}
			}
			// The card conventions page mirrors the bidding one, except that an editable detail
			// page goes back to the system change window.
			if (myAccount.getCurrent() == MYACCOUNT_TABS.CONVENTIONS_CARTE)
			{
				MyAccountConventions myAccountConventionsArgine = (MyAccountConventions)myAccount.df;
				if (myAccountConventionsArgine.getCurrent() == MyAccountConventions.MyAccountConventionsArgineWindow.DETAIL && myAccountConventionsArgine.allowToEdit)
				{
					myAccountConventionsArgine.changeCurrentWindow(MyAccountConventions.MyAccountConventionsArgineWindow.CHANGERSYSTEME);
					return;
				}
				if (myAccountConventionsArgine.getCurrent() != MyAccountConventions.MyAccountConventionsArgineWindow.MENU)
				{
					myAccountConventionsArgine.changeCurrentWindow(MyAccountConventions.MyAccountConventionsArgineWindow.MENU);
					return;
				}
			}			
			// Away from the account menu, hasToGoToTheMenu decides whether back opens the menu
			// instead of leaving the tab.
			if (myAccount.getCurrent() != MYACCOUNT_TABS.MENU)
			{
				if (myAccount.hasToGoToTheMenu() == true) 
				{
					getHandler().sendEmptyMessage(INTERNAL_MESSAGES.OPEN_MENU.ordinal());
					return;				
				}
			}
		}
		// The community screen follows the same menu rule as the account screen.
		if(_currentTab == TABS.COMMUNAUTE)
		{
			Communaute communaute = (Communaute)getSupportFragmentManager().findFragmentByTag("current");
			if (communaute.getCurrent() != Communaute.COMMUNAUTE_TABS.MENU)
			{
				if (communaute.hasToGoToTheMenu() == true) 
				{
					getHandler().sendEmptyMessage(INTERNAL_MESSAGES.OPEN_MENU.ordinal());
					return;				
				}
			}
		}
		// The tab is cleared before the pop; the back stack listener then sets it from the entry
		// that becomes the top.
		_currentTab = null;
		super.onBackPressed();
	}

	@Override
	public void matchMaking(webservices.Message msgReceived) {
		// On the duels tab, the base class handling of this message is skipped.
		if (_currentTab != TABS.DEFIS)
		{
			super.matchMaking(msgReceived);
		}
	}

	@Override
	public void matchMaking(final DuelHistory dh) 
	{
		// The duel overload does the reverse: it acts only on the duels tab, offering to play the
		// new duel at once.
		if (_currentTab == TABS.DEFIS)
		{
		    // runOnUiThread lets the dialog be built on the UI thread whichever thread delivers
		    // the duel.
		    runOnUiThread(new Runnable()
		    {
			public void run()
			{
				String message = getString(R.string.newDuelOnDuelScreen,dh.player2.pseudo);
				String header =getString(R.string.newDuel);

				AlertDialog.Builder builderInfo = new AlertDialog.Builder(Main.this).setMessage(message).setCancelable(true)
						.setTitle(header).setNegativeButton(getString(R.string.Close), null).setPositiveButton(getString(R.string.Play), new DialogInterface.OnClickListener() {						
							public void onClick(DialogInterface dialog, int which) 
							{
								// Shows the splash while the duel request is pending.
								splashON();	
								Bundle dataPlay = new Bundle();

								dataPlay.putString("sessionId",CurrentSession.getSessionID());

								SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
								// Convention settings come from preferences and default to 0 and
								// an empty string when they were never saved.
								dataPlay.putInt("conventionProfil",prefs.getInt("convention", 0));
								dataPlay.putString("conventionValue",prefs.getString("conventionFreeProfile", ""));

								dataPlay.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
								dataPlay.putString("cardsConventionValue",prefs.getString("cardsConvValue", ""));

								dataPlay.putString("tournamentIDstr", dh.tourIDstr);
								dataPlay.putLong("playerID", dh.player2.playerID);
								dataPlay.putSerializable("duelHistory", dh);
								// Marks the request as started from this in-app duel dialog.
								dataPlay.putBoolean("internalMatchMaking", true);

								// The reply is posted to this activity's handler as
								// PLAY_TOURNAMENT_DUEL.
								new Communicator<PlayTournamentResponse>(false,dataPlay,getHandler(), URL.Url.PLAYTOURNAMENTDUEL, INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL, getParent(),
										new TypeReference<Response<PlayTournamentResponse>>(){}).start();			
							}
						});
				// Any exception from show is swallowed, and the dialog is then not shown.
				try {builderInfo.show();} catch(Exception e){}
			}
		    });
                                    		
		}
	}
}
