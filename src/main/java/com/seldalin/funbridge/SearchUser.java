/*
 * Lets the player find other players in two ways: by typing a name pattern that is sent to a
 * search web service, or by logging in to Facebook, listing friends and matching them to game
 * accounts. From either list the player can open a profile or send a friend request. Requests run
 * on background Communicator threads, and each reply comes back through handle() as an
 * INTERNAL_MESSAGES code. handle() then refills listResults or patches the entries in listFacebook
 * and refreshes the matching adapter. The Facebook session callback fills listFacebook and may
 * batch-check the friends who have the app installed. Avatar downloads share the counter current,
 * which caps how many can run at once.
 */
package com.seldalin.funbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.ViewFlipper;

import cache.CacheAvatar;
import cache.CachePlayer;
import cache.CacheSuggestions;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphObjectList;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import common.Communicator;
import common.Constants;
import common.CurrentSession;
import common.FacebookFunbridgePlayer;
import common.FunBridgeActivity;
import common.INTERNAL_MESSAGES;
import common.TABS;
import common.URL;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.CheckFacebookIDsResponse;
import responses.IsSessionValidResponse;
import responses.SearchPlayerResponse;
import responses.SetLinkResponse;

import webservices.Player;
import webservices.PlayerLight;
import webservices.PlayerLinked;

/**
 * A single OnItemClickListener serves both ListViews; onItemClick tells them apart by comparing
 * the parent's view id.
 */
public class SearchUser extends FunBridgeActivity implements OnItemClickListener {
	private ViewFlipper viewFlipper;
	private View funbridge, facebook;
	private ImageView searchButton;
	private EditText searchText;
	private ListView searchResults;

	/**
	 * Holds the search results, or exactly one placeholder whose playerID is -123 when the server
	 * found nothing; getView and onItemClick both test for that value.
	 */
	private List<PlayerLinked> listResults = new ArrayList<PlayerLinked>();
	/**
	 * One entry per Facebook friend; a playerID of 0 means the friend has not been matched to a
	 * game account yet.
	 */
	private List<FacebookFunbridgePlayer> listFacebook = new ArrayList<FacebookFunbridgePlayer>();

	/**
	 * Receives every lifecycle call of this activity (create, resume, pause, destroy, save,
	 * activity result) so the Facebook SDK can track the login session.
	 */
	private UiLifecycleHelper uiHelper;
	private LoginButton authButton;
	private ListView facebookResults;
	
	/**
	 * Number of avatar loads counted as in flight: LoadAvatarFB adds one in doInBackground and
	 * removes one in onPostExecute, and CheckFacebookID.onClick resets it to 0.
	 */
	private int current = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// callback is a field initializer, so it already exists by the time it is handed to the
		// helper here.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);
		
		setContentView(R.layout.searchuser);
		
		// The cancel button is optional in the layout, so it is only wired when present.
		if(findViewById(R.id.cancel)!=null){
			findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});			
		}
		viewFlipper = (ViewFlipper)findViewById(R.id.searchuser_viewFlipper);
		
		funbridge = findViewById(R.id.searchuser_tab_funbridge);
		
		funbridge.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchSearch(SEARCH_TAB.FUNBRIDGE);
			}
		});
		SelectorSettingsSelected sss = (SelectorSettingsSelected)funbridge.findViewById(R.id.searchuser_tab_select);
		sss.setColor(getResources().getColor(R.color.FunBridgeBleuFonce));
		
		facebook = findViewById(R.id.searchuser_tab_facebook);
		
		facebook.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchSearch(SEARCH_TAB.FACEBOOK);
			}
		});
		sss = (SelectorSettingsSelected)facebook.findViewById(R.id.searchuser_tab_select);
		sss.setColor(getResources().getColor(R.color.FunBridgeBleuFonce));
		
		// This must come after funbridge and facebook are assigned and before any tab is touched;
		// switchSearch also needs viewFlipper set.
		switchSearch(SEARCH_TAB.FUNBRIDGE);
		
		searchText = (EditText)findViewById(R.id.searchuser_searchtext);
		searchText.setOnEditorActionListener(new OnEditorActionListener() {
	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            boolean handled = false;
	            // Only the keyboard's search action is consumed; any other action returns false so
	            // the default editor handling still runs.
	            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	            	search(true);
	                handled = true;
	            }
	            return handled;
	        }
	    });
		searchButton = (ImageView)findViewById(R.id.searchuser_searchbutton);
		searchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				search(true);
			}
		});
		searchButton.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.SRC_ATOP);
		
		searchResults = (ListView)findViewById(R.id.searchuser_searchresults);
		searchResults.setAdapter(resultsAdapter);
		searchResults.setOnItemClickListener(this);
		
		authButton = (LoginButton)findViewById(R.id.searchuser_facebooklogin);
		
		facebookResults = (ListView)findViewById(R.id.searchuser_facebookresults);
		facebookResults.setAdapter(facebookAdapter);
		facebookResults.setOnItemClickListener(this);
	
		TextView shareOnFacebook = (TextView)findViewById(R.id.searchuser_facebook_share);
		shareOnFacebook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SearchUser.this, ShareOnFacebook.class);
				// Every activity started here uses request code 42; onActivityResult only forwards
				// the result to uiHelper.
				startActivityForResult(intent, 42);
			}
		});

		// When bit 16 is set the label is plain; otherwise the bonus text for 25 is appended. For
		// example, a flag of 18 gives the plain label and a flag of 2 gives the suffixed one.
		if ( (CurrentSession.getPlayerInfo().bonusCreditFlag & 16) == 16) {
			shareOnFacebook.setText(getString(R.string.Shareonfacebook));
		} else {
			shareOnFacebook.setText(getString(R.string.Shareonfacebook)+" ("+getString(R.string.bonusDealsNum, "25")+")");
		}
	}
	
	private Session.StatusCallback callback = new Session.StatusCallback() {
	    @Override
	    public void call(Session session, SessionState state, Exception exception) {
	        onSessionStateChange(session, state, exception);
	    }
	};
	
	/**
	 * Runs from the SDK callback and from onResume. An open session hides the login button and
	 * requests the friend list; a closed one shows the button again.
	 */
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
	    if (state.isOpened()) {
	    	log("state is open");
	    	authButton.setVisibility(View.GONE);
	        Request request = Request.newGraphPathRequest(session, "me/friends", new Request.Callback() {
				
				@Override
				public void onCompleted(Response response) {
					log("response");
					GraphObject graphObject = response.getGraphObject();
					// A response without a graph object leaves listFacebook untouched and only
					// shows an error toast.
					if(graphObject != null){
						// Clearing first keeps repeated runs from onResume from duplicating
						// friends.
						listFacebook.clear();
						GraphObjectList<GraphUser> gu = graphObject.getPropertyAsList("data", GraphUser.class);
						ArrayList<String> listToCheck = new ArrayList<String>();
						for(GraphUser g : gu){
							listFacebook.add(new FacebookFunbridgePlayer(g));
							// Only friends whose data carries an "installed" property have their
							// ids queued for the server check.
							boolean installed = g.getProperty("installed")!=null;
							if(installed){
								log("installed "+installed);
								log(g.toString());
								listToCheck.add(g.getId());
							}
						}
						facebookAdapter.notifyDataSetChanged();
						
						// The static flag limits the batch check to runs where it is still false,
						// since it is set before the request is sent.
						if(CacheSuggestions.hasBeenChecked==false){
							CacheSuggestions.hasBeenChecked = true;
							// onClick(null) is used just to start the request; the view argument
							// is not read.
							new CheckFacebookID(listToCheck).onClick(null);
						}
					}else{
						toast(getString(R.string.Anerroroccured));
					}
				}
			});
	        
	        Bundle params = new Bundle();
	        // Asks only for the fields that FacebookFunbridgePlayer and the installed test use.
	        params.putString("fields", "id,first_name,last_name,installed,name");
	        request.setParameters(params);

	        Request.executeBatchAsync(request);
	    } else if (state.isClosed()) {
	    	authButton.setVisibility(View.VISIBLE);
	    	log("state is not open");
	    }
	}

	/**
	 * fromUser decides whether a query that is too short warns the user; handle() passes false to
	 * re-run the last query silently after link changes.
	 */
	private void search(boolean fromUser){
		String sText = searchText.getText().toString();
        //hide the keyboard
        try{
        	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        	imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }catch(Exception e){
        	e.printStackTrace();
        }
        // Queries need at least 4 characters: "abc" typed by the user shows a toast, while a
        // silent refresh with "abc" does nothing.
        if(sText!=null){
			if(sText.length()>=4){
				// The thread only starts a Communicator; results arrive later in handle() as
				// SEARCH_PLAYER.
				new SearchPlayer(sText).start();
			}else if(fromUser){
				toast(getString(R.string.quatrecharacteresmini));
			}        	
        }
	}
	
	/**
	 * FUNBRIDGE maps to flipper child 0 and FACEBOOK to child 1.
	 */
	private enum SEARCH_TAB{FUNBRIDGE, FACEBOOK};
	private void switchSearch(SEARCH_TAB tab){
		switch(tab){
		case FUNBRIDGE:
			select(funbridge);
			unselect(facebook);
			viewFlipper.setDisplayedChild(0);
			break;
		case FACEBOOK:
			select(facebook);
			unselect(funbridge);
			viewFlipper.setDisplayedChild(1);
			break;
		}
	}
	
	/**
	 * Marks a tab as active by swapping its two indicator views, darkening its text and masking
	 * its icon with DST_IN; unselect is the mirror with MULTIPLY.
	 */
	private void select(View v){
		v.findViewById(R.id.searchuser_tab_unselect).setVisibility(View.INVISIBLE);
		v.findViewById(R.id.searchuser_tab_select).setVisibility(View.VISIBLE);
		TextView text = (TextView)v.findViewById(R.id.searchuser_tab_text);
		if(text!=null){
			text.setTextColor(getResources().getColor(R.color.textcolor));
		}
		ImageView image = (ImageView)v.findViewById(R.id.searchuser_tab_image);
		if(image!=null){
			image.getDrawable().setColorFilter(Constants.COLOR_FUNBRIDGE_BLEU_FONCE, PorterDuff.Mode.DST_IN);
		}
	}
	
	private void unselect(View v){
		v.findViewById(R.id.searchuser_tab_unselect).setVisibility(View.VISIBLE);
		v.findViewById(R.id.searchuser_tab_select).setVisibility(View.INVISIBLE);
		TextView text = (TextView)v.findViewById(R.id.searchuser_tab_text);
		if(text!=null){
			text.setTextColor(getResources().getColor(R.color.textcolor_invert));
		}
		ImageView image = (ImageView)v.findViewById(R.id.searchuser_tab_image);
		if(image!=null){
			image.getDrawable().setColorFilter(Constants.COLOR_FUNBRIDGE_BLEU_FONCE, PorterDuff.Mode.MULTIPLY);
		}
	}

	@Override
    public void onResume() {
        super.onResume();
  
        Session session = Session.getActiveSession();
        // Replays the state of a session that is already open or closed, so each resume fetches
        // the friend list again and sets the login button's visibility.
        if (session != null && (session.isOpened() || session.isClosed()) ) {
            onSessionStateChange(session, session.getState(), null);
        }
        
        uiHelper.onResume();	
		// Redraws the friend rows so relation changes stored in CachePlayer show up.
		facebookAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }

	@Override
	public void switchContent(TABS tab, Bundle stackPosition) {
	}

	@Override
	public void handle(Message msg) {
		// msg.what is taken as an ordinal of INTERNAL_MESSAGES; a value outside that range throws
		// ArrayIndexOutOfBoundsException.
		switch(INTERNAL_MESSAGES.values()[msg.what]){
		case IS_SESSION_VALID:
			IsSessionValidResponse isvr = (IsSessionValidResponse) msg.getData().getSerializable("RSP");
			// A valid session starts the event polling that onStop later kills; an invalid one
			// goes to the reconnect path.
			if (isvr.result == true) {
				startGetEvents();
			} else {
				errorAndTryToReconnect(null);
			}
			break;
		case SEARCH_PLAYER:
			SearchPlayerResponse spr = (SearchPlayerResponse) msg.getData().getSerializable("RSP");
			// A null response is ignored, so the previous results stay on screen.
			if(spr!=null){
				listResults.clear();
				// An empty result list becomes the single placeholder, so the list shows a "no
				// results" row instead of going blank.
				if(spr.results.isEmpty()){
					// placeholder entry displayed as "no results"
					PlayerLinked pl = new PlayerLinked();
					pl.playerID = -123;
					listResults.add(pl);
				}else{
					for(PlayerLinked pl : spr.results){
						listResults.add(pl);
					}
				}
				resultsAdapter.notifyDataSetChanged();
			}
			break;
		// After a link change or a player/links update, the query is re-run silently so the
		// relation labels refresh, and the friend rows are redrawn.
		case SET_LINK:
		case GET_PLAYER:
		case GET_LINKED_PLAYERS_LIGHT:
			search(false);
			facebookAdapter.notifyDataSetChanged();
			break;
		case CHECK_FACEBOOK_IDS:
			CheckFacebookIDsResponse cfir = (CheckFacebookIDsResponse) msg.getData().getSerializable("RSP");
			if(cfir!=null){
				// isFromResults is true for the batch check built from the friend list and false
				// for a check on one tapped friend.
				boolean isFromResults = msg.getData().getBoolean("isFromResults", false);
				ArrayList<String> listResultsFB = msg.getData().getStringArrayList("listFacebookID");
				if(isFromResults){
					// listResultPresent lines up by index with the ids that were sent, and a null
					// entry means that id has no account. For ids [a, b] and results [null, P],
					// only friend b receives P.playerID.
					for(int i=0;i<cfir.listResultPresent.size();i++){
						Player plFB = cfir.listResultPresent.get(i);
						if(plFB!=null){
							String id = listResultsFB.get(i);
							for(FacebookFunbridgePlayer ffp : listFacebook){
								if(ffp.graphUser.getId().compareTo(id)==0){
									ffp.playerID = plFB.playerID;									
								}
							}
							// Players with no relation at all (mask 0) are offered as suggestions.
							if(plFB.relationMask==0){
								CacheSuggestions.add(plFB);
							}
							// Caching is required because facebookAdapter and onItemClick look
							// matched friends up through CachePlayer.getPlayerWithID.
							CachePlayer.addPlayer(plFB.getPlayerLight());
						}
					}
					facebookAdapter.notifyDataSetChanged();					
				}else{
					// A single-friend check sends one id, so index 0 is the only result.
					Player plFB = cfir.listResultPresent.get(0);
					if(plFB==null){
						info(getString(R.string.Information), getString(R.string.PlayerNotOnFunBridge));
					}else{
						String id = listResultsFB.get(0);
						for(FacebookFunbridgePlayer ffp : listFacebook){
							if(ffp.graphUser.getId().compareTo(id)==0){
								ffp.playerID = plFB.playerID;									
							}
						}
						CachePlayer.addPlayer(plFB.getPlayerLight());
						// Bit 2 set means the players are already friends; otherwise the request
						// dialog opens, carrying over the current mask.
						if((plFB.relationMask & 2)==2){
							info(getString(R.string.Information), getString(R.string.PlayerIsAlreadyAFriend));
						}else{
							new AddFriend(plFB.playerID, plFB.relationMask).onClick(null);
						}
					}
					facebookAdapter.notifyDataSetChanged();					
				}	
			}
			break;
		}		
	}	
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiHelper.onActivityResult(requestCode, resultCode, data);
    }
	
	
	
    /**
     * Shows a dialog for an optional message, then sends a link request whose mask is the player's
     * current mask with bit 4 added. For example, mask 1 is sent as 5.
     */
    private class AddFriend implements OnClickListener {

		private int mask;
		private long playerID;
		
		public AddFriend(long playerID, int mask) {
			this.mask = mask;
			this.playerID = playerID;
		}
		
		/**
		 * Both are assigned in onClick and read later by the dialog's button listeners.
		 */
		AlertDialog ad;
		EditText etMessage;
		
		@Override
		public void onClick(View v) {
			android.app.AlertDialog.Builder b =  new android.app.AlertDialog.Builder(SearchUser.this);
			View vv = getLayoutInflater().inflate(R.layout.viewaccount_addfriend, null);
			etMessage = (EditText)vv.findViewById(R.id.viewaccount_addfriend_message);
			b.setView(vv);
			
			vv.findViewById(R.id.viewaccount_addfriend_cancel).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
			        try{
			        	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			        	imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
			        }catch(Exception e){
			        	e.printStackTrace();
			        }
					ad.cancel();
				}
			});
			
			vv.findViewById(R.id.viewaccount_addfriend_send).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// mask |= 4 also writes back into the field, so sending again from this
					// instance keeps the bit.
					new SetLink(playerID, mask |= 4, etMessage.getText().toString() ).onClick(null);
					ad.cancel();
				}
			});
			
			b.setCancelable(true);
			ad = b.create();
			ad.show();
		}
    	
    }
    
	/**
	 * Builds the request bundle off the UI thread and starts a Communicator that posts
	 * SEARCH_PLAYER to this activity's handler.
	 */
	private class SearchPlayer extends Thread{
		
		private String pattern;

		public SearchPlayer(String pattern){
			this.pattern = pattern;
		}

		@Override
		public void run() {	
			Bundle data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			data.putString("pattern", pattern);					
			new Communicator<SearchPlayerResponse>(false, data, getHandler(), URL.Url.SEARCHPLAYER, INTERNAL_MESSAGES.SEARCH_PLAYER, getApplicationContext(), new TypeReference<common.Response<SearchPlayerResponse>>(){}).start();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Stops the event polling that IS_SESSION_VALID started.
		killGetEvents();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if(arg0.getId() == searchResults.getId()){
			PlayerLinked pl = (PlayerLinked)resultsAdapter.getItem(arg2);
			// Tapping your own row opens ViewMyAccount; the -123 placeholder matches neither
			// branch and is ignored.
			if(pl.playerID == CurrentSession.getPlayerInfo().playerID){
				Intent intent = new Intent(getApplicationContext(), ViewMyAccount.class);
				startActivityForResult(intent, 42);
			}else if(pl.playerID != -123){
				Intent intent = new Intent(getApplicationContext(), ViewAccount.class);
				intent.putExtra("playerID", pl.playerID);
				intent.putExtra("pseudo", pl.pseudo);
				startActivityForResult(intent, 42);
			}
		}
		else if(arg0.getId() == facebookResults.getId()){
			FacebookFunbridgePlayer ffp = (FacebookFunbridgePlayer)facebookAdapter.getItem(arg2);
			// A matched friend opens from the cached PlayerLight. An unmatched friend triggers a
			// single-id check, whose reply may open the friend request dialog.
			if(ffp.playerID!=0){
				PlayerLight pl = CachePlayer.getPlayerWithID(ffp.playerID);
				if(pl.playerID == CurrentSession.getPlayerInfo().playerID){
					Intent intent = new Intent(getApplicationContext(), ViewMyAccount.class);
					startActivityForResult(intent, 42);
				}else{
					Intent intent = new Intent(getApplicationContext(), ViewAccount.class);
					intent.putExtra("playerID", pl.playerID);
					intent.putExtra("pseudo", pl.pseudo);
					startActivityForResult(intent, 42);
				}				
			}else{
				new CheckFacebookID(ffp.graphUser.getId()).onClick(null);
			}
		}
	}
	/**
	 * Binds Facebook friends; each row's action label depends on whether the friend is matched and
	 * on the bits of their cached relation mask.
	 */
	private BaseAdapter facebookAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return listFacebook.size();
		}

		@Override
		public Object getItem(int arg0) {
			return listFacebook.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			ViewHolderFacebook vhf;
			// Recycled rows reuse the holder stored in the view tag, which avoids repeated
			// findViewById calls.
			if(arg1==null){
				arg1 = getLayoutInflater().inflate(R.layout.searchuser_element, arg2, false);
				
				vhf = new ViewHolderFacebook();
				vhf.action = (TextView)arg1.findViewById(R.id.searchuser_element_action);
				vhf.avatar = (ImageView)arg1.findViewById(R.id.searchuser_element_avatar);
				vhf.pseudo = (TextView)arg1.findViewById(R.id.searchuser_element_pseudo);

				arg1.setTag(vhf);
			}else{
				vhf = (ViewHolderFacebook)arg1.getTag();
			}
			
			FacebookFunbridgePlayer ffp = listFacebook.get(position);
			
			// Rows are recycled, so the action label is hidden and its listener cleared before
			// each bind.
			vhf.action.setVisibility(View.GONE);
			vhf.action.setOnClickListener(null);
			vhf.pseudo.setText(ffp.graphUser.getName());

			// Matched friends show nothing if already friends (bit 2), "pending" with no listener
			// if bit 4 is set, and otherwise an add action that runs the id check. Unmatched
			// friends always get the add action.
			if(ffp.playerID!=0){
				PlayerLight pl = CachePlayer.getPlayerWithID(ffp.playerID);
				if((pl.relationMask & 2)==2){
					//do nothing
				}else{
					if((pl.relationMask & 4)==4){
						vhf.action.setText(getString(R.string.pending));
					}else{
						vhf.action.setText(getString(R.string.add));
						vhf.action.setOnClickListener(new CheckFacebookID(ffp.graphUser.getId()));
					}
					vhf.action.setVisibility(View.VISIBLE);
				}
			}else{
				vhf.action.setText(getString(R.string.add));
				vhf.action.setOnClickListener(new CheckFacebookID(ffp.graphUser.getId()));
				vhf.action.setVisibility(View.VISIBLE);
			}
			
			if(ffp.avatar!=null){
				vhf.avatar.setImageBitmap(ffp.avatar);
			}else{
				vhf.avatar.setImageResource(R.drawable.avatar);
				// Each bind of a row without an avatar starts a load; the default image shows
				// until the result is stored on the entry.
				new LoadAvatarFB(position).execute(ffp.graphUser.getId());
			}
			
			return arg1;
		}
	};
	
	
	/**
	 * Binds search results; the -123 placeholder becomes a "no results" row with no avatar and no
	 * action.
	 */
	private BaseAdapter resultsAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return listResults.size();
		}

		@Override
		public Object getItem(int arg0) {
			return listResults.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			ViewHolderResults vh;
			if(arg1==null){
				arg1 = getLayoutInflater().inflate(R.layout.searchuser_element, arg2, false);
				
				vh = new ViewHolderResults();
				vh.action = (TextView)arg1.findViewById(R.id.searchuser_element_action);
				vh.avatar = (ImageView)arg1.findViewById(R.id.searchuser_element_avatar);
				vh.pseudo = (TextView)arg1.findViewById(R.id.searchuser_element_pseudo);
				arg1.setTag(vh);
			}else{
				vh = (ViewHolderResults)arg1.getTag();
			}
			
			PlayerLinked pl = listResults.get(position);
			
			vh.action.setVisibility(View.GONE);
			vh.action.setOnClickListener(null);
			
			if(pl.playerID==-123){
				vh.avatar.setVisibility(View.GONE);	
				vh.pseudo.setText(getString(R.string.noresults));
			}else{
				vh.avatar.setVisibility(View.VISIBLE);			
				// Avatar loading goes through CacheAvatar, keyed by playerID, with pl.avatar
				// passed along.
				CacheAvatar.loadBitmap(getApplicationContext(), pl.playerID, vh.avatar, pl.avatar);
				vh.pseudo.setText(pl.pseudo);
				
				if((pl.relationMask & 2)==2){
					//do nothing
				}else{
					if((pl.relationMask & 4)==4){
						vh.action.setText(getString(R.string.pending));
					}else{
						vh.action.setText(getString(R.string.add));
						// The account is already known here, so the request dialog opens directly
						// without a Facebook id check.
						vh.action.setOnClickListener(new AddFriend(pl.playerID, pl.relationMask));
					}
					vh.action.setVisibility(View.VISIBLE);
				}
			}
			return arg1;
		}
	};
	
	private class ViewHolderResults{
		ImageView avatar;
		TextView pseudo, action;
	}
	
	private class ViewHolderFacebook{
		ImageView avatar;
		TextView pseudo, action;
	}
	
    /**
     * Sends one link request with the given mask and message; the reply arrives in handle() as
     * SET_LINK, which triggers a silent refresh.
     */
    private class SetLink implements OnClickListener {
        
        private int mask;
        private long playerID;
        private String message;

        public SetLink(long playerID, int mask, String message){
            this.mask = mask;
            this.playerID = playerID;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
            data.putInt("mask", mask);
            data.putString("message", message);
            data.putLong("playerID", playerID);
            new Communicator<SetLinkResponse>(false, data, SearchUser.this.getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, SearchUser.this.getApplicationContext(), new TypeReference<common.Response<SetLinkResponse>>(){}).start();
        }
    }
    
    /**
     * The single-id constructor serves a tap on one friend; the list constructor marks the batch
     * check so handle() takes the isFromResults branch.
     */
    private class CheckFacebookID implements OnClickListener {
		private ArrayList<String> listResultsFB;
		private boolean isFromResults = false;

        public CheckFacebookID(String fbID){
        	listResultsFB = new ArrayList<String>();
        	listResultsFB.add(fbID);
        }
        
        public CheckFacebookID(ArrayList<String> list){
        	this.listResultsFB = list;
        	isFromResults = true;
        }

        @Override
        public void onClick(View v) {
            // Resetting the counter here lets avatar loads resume after a check, even if earlier
            // loads are still counted.
            current = 0;
            Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
            data.putStringArrayList("listFacebookID", listResultsFB);
            data.putBoolean("isFromResults", isFromResults);
            new Communicator<CheckFacebookIDsResponse>(true, data, SearchUser.this.getHandler(), URL.Url.CHECKFACEBOOKIDS, INTERNAL_MESSAGES.CHECK_FACEBOOK_IDS, SearchUser.this.getApplicationContext(), new TypeReference<common.Response<CheckFacebookIDsResponse>>(){}).start();
        }
    }
	
	/**
	 * Gets one friend's avatar for the row at position: first from a file "fb_<id>" in the app
	 * cache directory, otherwise from the Graph picture URL at 256x256, saving it as a JPEG at
	 * quality 70.
	 */
	private class LoadAvatarFB extends AsyncTask<String, Void, Bitmap> {

		private int position;
		
		public LoadAvatarFB(int position){
			this.position = position;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			// Once more than 20 loads are counted, the load is skipped and null is returned,
			// leaving the default avatar.
			current++;
			if(current>20){
				log("overflow");
			}else{
				try {	
					File cachedImage = new File(getApplicationContext().getCacheDir(), "fb_"+params[0]);
					if (cachedImage.exists()) {
						log("bitmap from cache");
						try {
							FileInputStream fin = new FileInputStream(cachedImage);
							bitmap = BitmapFactory.decodeStream(fin);
							fin.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						log("bitmap from facebook");
						String imageUrl = String.format("http://graph.facebook.com/%1$s/picture?width=256&height=256", params[0]);
						log(imageUrl);
						InputStream is = (InputStream) new java.net.URL(imageUrl).getContent();
						bitmap = BitmapFactory.decodeStream(is);		
						// If decoding fails, bitmap is null and compress throws; this catch
						// absorbs that, so null is returned and nothing is cached.
						try {
							OutputStream out = new BufferedOutputStream(new FileOutputStream(getApplicationContext().getCacheDir().getAbsolutePath()+java.io.File.separator+"fb_"+params[0]));
							bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
							out.close();
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return bitmap;
		}
		
        @Override
        protected void onPostExecute(Bitmap result) {
        	// The counter is decremented even when the load was skipped, balancing the increment
        	// in doInBackground.
        	current--;
        	if(result==null){
        		log("no bitmap");
        	}else{
				// The row is looked up again by the position stored at creation time; the bitmap
				// is kept on the list entry so later binds can reuse it.
				FacebookFunbridgePlayer ffp = (FacebookFunbridgePlayer)facebookAdapter.getItem(position);
				ffp.avatar = result;
        		facebookAdapter.notifyDataSetChanged();
        	}
        }
	}
}
