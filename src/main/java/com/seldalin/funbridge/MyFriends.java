/*
 * Shows the player's friends or followers in a two-tab grid that reads straight from CachePlayer.
 * When the Facebook session is open, it asks the Graph API for the user's friends and keeps the
 * ids of those with an "installed" property. It sends that list to the CHECKFACEBOOKIDS web
 * service only while CacheSuggestions.hasBeenChecked is false. Replies come back through the
 * parent activity's handler into onHandle, which fills CachePlayer and CacheSuggestions; link,
 * player and event messages just redraw the grid. selectTab sets isOnlyFriends, which picks the
 * cache subset, and getCount also rewires the header link to open either the requests dialog or
 * the suggestions dialog.
 */
package com.seldalin.funbridge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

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

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeFragment;
import common.INTERNAL_MESSAGES;
import common.TutosMyfriends;
import common.URL;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

import responses.CheckFacebookIDsResponse;

import webservices.Player;
import webservices.PlayerLight;

public class MyFriends extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener
{

	private LayoutInflater _mInflater;
	private Context _mContext;
	
	/**
	 * True on the friends tab and false on the followers tab; getItem and getCount pass it, and
	 * its negation, to CachePlayer to choose which list the grid shows.
	 */
	protected boolean isOnlyFriends = true;

	private TextView text1;
	private TextView text2;

	private TextView requests;
	private TextView requestnotifs;

	private GridView gridView;


	private TextView emptyText;

	private View global;
	private FunBridgeActivity context;

	private ViewGroup tab1;


	private ViewGroup tab2;
	
	private UiLifecycleHelper uiHelper;

	private int selectedText;

	private int unselectedText;

	private int selectedTab;

	private int unselectedTab;
	
	public enum FRIENDS_TAB
	{
		FRIENDS, FOLLOWERS
	};	
	
	/**
	 * Stays null until the first selectTab call, so the equality guard in selectTab never skips
	 * that first call.
	 */
	private FRIENDS_TAB currentTab = null;

	/**
	 * UiLifecycleHelper reports every session change here, and it is forwarded unchanged to
	 * onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			MyFriends.this.onSessionStateChange(session, state, exception);
		}
	};

	/**
	 * Also called from onResume, so each resume with an open session sends a new me/friends
	 * request; the web-service check still runs only while the cache flag is false. A closed state
	 * only logs.
	 */
	@SuppressWarnings("unchecked")
	private void onSessionStateChange(final Session session, SessionState state, Exception exception) {
		if (state.isOpened()) 
		{

			log("state is open");
			Request request=Request.newGraphPathRequest(session, "me/friends", new Request.Callback() {

				@Override
				public void onCompleted(Response response) {

					log("response");
					final GraphObject graphObject = response.getGraphObject();
					if (graphObject != null) {
						GraphObjectList<GraphUser> graphObjects = graphObject.getPropertyAsList("data", GraphUser.class);

						ArrayList<String> listToCheck=new ArrayList<String>();

						for(GraphUser g:graphObjects)
						{
							boolean installed=false;
							// A friend counts as installed whenever the property is present at
							// all, whatever its value.
							if(g.getProperty("installed")!=null)
							{
								installed=true;
							}
							if(installed)
							{
								log("installed "+installed);
								log(g.toString());
								listToCheck.add(g.getId());	
							}
						}
						// The flag is set before the web call starts, so later Graph responses do
						// not send the list again, even if that call fails.
						if(!CacheSuggestions.hasBeenChecked)
						{
							CacheSuggestions.hasBeenChecked=true;
							// CheckFacebookID.onClick ignores its View argument, so calling it
							// with null just starts the request.
							new CheckFacebookID(listToCheck).onClick(null);	
						}

					} else {
						toast(getString(R.string.Anerroroccured));	
					}
				}});

			Bundle params = new Bundle();
			// "installed" is requested explicitly so the property check in the callback has a
			// field to find.
			params.putString("fields", "id,first_name,last_name,installed,name");

			request.setParameters(params);


			// Runs asynchronously; onCompleted is called later with the response.
			Request.executeBatchAsync(request);	

		} else if (state.isClosed()) 
		{
			log("state is not open");
		}
	}
	/**
	 * Forwards activity results to uiHelper so the Facebook session sees login results. uiHelper
	 * is null until onCreateView has run, hence the check.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		if(uiHelper!=null)
		{
			uiHelper.onActivityResult(requestCode, resultCode, data);			
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		global=inflater.inflate(R.layout.myfriends, container, false);


		_mContext = this.getActivity();
		_mInflater = inflater;

		if(global.findViewById(R.id.cancel)!=null)
		{
			global.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					cancel();
				}
			});
		}
		// These four values are read by selectTab, so they must be assigned before the selectTab
		// call further down.
		selectedTab = R.drawable.rect_friends_actif;
		unselectedTab = R.drawable.rect_friends_inactif;
		selectedText = getResources().getColor(R.color.White);			
		unselectedText = getResources().getColor(R.color.FunBridgeBleuFonceStroke);		

		// The helper is built from the parent activity and the status callback, then given the
		// saved state so the session can be restored.
		uiHelper=new UiLifecycleHelper(this.getParent(), callback);
		uiHelper.onCreate(savedInstanceState);

		requests=(TextView)global.findViewById(R.id.myfriends_requests);

		requestnotifs=(TextView)global.findViewById(R.id.myfriends_requestnotifs);

		emptyText = (TextView)global.findViewById(R.id.myfriends_empty_text);

		gridView = (GridView)global.findViewById(R.id.myfriends_gridView1);

		// The empty view shows whenever the adapter's getCount returns 0 for the current tab.
		gridView.setEmptyView(global.findViewById(R.id.myfriends_empty));
		gridView.setAdapter(friendsfollowersAdapter);

		View vSwitch=global.findViewById(R.id.myfriends_tabbar);
		tab1=(ViewGroup)vSwitch.findViewById(R.id.myfriends_tab1);	
		text1 = (TextView)tab1.findViewById(R.id.myfriends_tab_legend);

		tab1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectTab(FRIENDS_TAB.FRIENDS);
			}
		});

		tab2=(ViewGroup)vSwitch.findViewById(R.id.myfriends_tab2);
		text2 = (TextView)tab2.findViewById(R.id.myfriends_tab_legend);
		tab2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(FRIENDS_TAB.FOLLOWERS);
			}
		});

		// Sets the starting tab; because currentTab is still null it always runs, which also sets
		// the empty text and refreshes the grid.
		selectTab(FRIENDS_TAB.FRIENDS);
		gridView.setOnItemClickListener(this);

		global.findViewById(R.id.myfriends_add).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(_mContext,SearchUser.class);
				// Request code 42; onActivityResult passes it only to the superclass and uiHelper.
				startActivityForResult(intent, 42);
			}
		});

		// CheckFacebookID takes its handler from this field, so the Facebook check needs this view
		// to have been created first.
		context=this.getParent();



		return global;
	}
	/**
	 * Returns at once if the tab is already current. Otherwise it swaps backgrounds and text
	 * colours, appends the FBcheck string to the selected label only, stores the tab, refreshes
	 * the grid and sets the matching empty-list text.
	 */
	private void selectTab(FRIENDS_TAB tab)
	{

		if(tab==currentTab)
			return;

		// FRIENDS has no case of its own and falls into the default branch.
		switch (tab) {
		case FOLLOWERS:
		{
			isOnlyFriends=false;
			tab1.setBackgroundResource(unselectedTab);
			tab2.setBackgroundResource(selectedTab);
			text1.setText(getString(R.string.friends));
			text2.setText(getString(R.string.followers)+" "+getString(R.string.FBcheck));
			text1.setTextColor(unselectedText);
			text2.setTextColor(selectedText);
		}
		break;

		default:
		{
			isOnlyFriends=true;
			tab1.setBackgroundResource(selectedTab);
			tab2.setBackgroundResource(unselectedTab);
			text1.setText(getString(R.string.friends)+" "+getString(R.string.FBcheck));
			text2.setText(getString(R.string.followers));
			text1.setTextColor(selectedText);
			text2.setTextColor(unselectedText);
		}
		break;
		}
		currentTab=tab;

		friendsfollowersAdapter.notifyDataSetChanged();		

		if(isOnlyFriends)
		{
			emptyText.setText(getString(R.string.Nofriends));
		}
		else
		{
			emptyText.setText(getString(R.string.nofollowed));
		}
	}


	@Override
	public void onResume() {
		super.onResume();


		// Registered only between onResume and onPause, so handler messages that arrive while
		// paused do not reach onHandle.
		getParent().registerHandleListener(this);


		SharedPreferences preferences = _mContext.getSharedPreferences("FunBridgePreferences", 0);
		// The tutorial dialog appears on every resume until this preference is true; nothing in
		// this class writes it.
		boolean alreadyShown = preferences.getBoolean("tutoMyfriendsAlreadyShown", false);

		if (!alreadyShown) {
			DialogFragment dialogFragment = new TutosMyfriends();
			dialogFragment.show(getFragmentManager(), "tutos");
		}


		Session session = Session.getActiveSession();
		if (session != null &&(session.isOpened() || session.isClosed()) ) 
		{
			onSessionStateChange(session, session.getState(), null);
		}


		if(uiHelper!=null)
		{
			uiHelper.onResume();			
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		getParent().unregisterHandleListener(this);

		if(uiHelper!=null)
		{
			uiHelper.onPause();			
		}
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		if(uiHelper!=null)
		{
			uiHelper.onDestroy();			
		}

	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(uiHelper!=null)
		{
			uiHelper.onSaveInstanceState(outState);			
		}
	}

	@Override
	public void onHandle(Message msg) {
		// msg.what is read as an ordinal of INTERNAL_MESSAGES, so senders must use those ordinals.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		case CHECK_FACEBOOK_IDS:
		{
			Bundle bundle = msg.getData();
			CheckFacebookIDsResponse cfir = (CheckFacebookIDsResponse) bundle.getSerializable("RSP");
			if (cfir != null) 
			{	
				// Every non-null returned player is added to CachePlayer; players with
				// relationMask 0, meaning no relation bits set, are also kept as suggestions.
				for(int i=0;i<cfir.listResultPresent.size();i++)
				{
					Player plFB=cfir.listResultPresent.get(i);
					if(plFB!=null)
					{
						if(plFB.relationMask==0)
						{
							CacheSuggestions.add(plFB);
						}
						CachePlayer.addPlayer(plFB.getPlayerLight());



					}						
				}

			} 
		}
		break;		
		case SET_LINK:	
		case GET_LINKED_PLAYERS_LIGHT:	
		case GET_PLAYER:	
		case GET_EVENTS:	
			// These messages may change cached players or links, so the grid is rebuilt from the
			// cache.
			friendsfollowersAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	/**
	 * The only constructor sets isFromResults to true. onClick posts the session id, the Facebook
	 * ids and that flag, and the reply comes back to the parent handler as CHECK_FACEBOOK_IDS.
	 */
	private class CheckFacebookID implements OnClickListener
	{
		private ArrayList<String> listResultsFB;
		private boolean isFromResults = false;
		public CheckFacebookID(ArrayList<String> listToCheck)
		{

			listResultsFB=listToCheck;
			isFromResults = true;
		}
		@Override
		public void onClick(View v) 
		{
			Bundle data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());			
			data.putStringArrayList("listFacebookID", listResultsFB);
			data.putBoolean("isFromResults", isFromResults);
			// utilisation du service Web

			new Communicator<CheckFacebookIDsResponse>(true, data, context.getHandler(), URL.Url.CHECKFACEBOOKIDS, INTERNAL_MESSAGES.CHECK_FACEBOOK_IDS, context, new TypeReference<common.Response<CheckFacebookIDsResponse>>() {}).start();
		}
	}	
	/**
	 * Holds no list of its own: every call reads CachePlayer, so notifyDataSetChanged after a
	 * cache change is what updates the grid.
	 */
	private BaseAdapter friendsfollowersAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{

			PlayerLight pl = (PlayerLight) getItem(position);

			ViewHolderFriends holder;

			// Recycled cells keep their holder in the view tag, which saves repeated findViewById
			// lookups.
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.elementfriend, parent,false);
				holder = new ViewHolderFriends();
				holder.avatar = (ImageView)convertView.findViewById(R.id.elementfriend_avatar);
				holder.pseudo = (TextView)convertView.findViewById(R.id.elementfriend_pseudo);
				holder.connected = (View)convertView.findViewById(R.id.elementfriend_connected);
				holder.notifsimage = (ImageView)convertView.findViewById(R.id.elementfriend_notifsimage);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolderFriends) convertView.getTag();
			}


			holder.pseudo.setText(pl.pseudo);
			if(pl.connected){
				holder.connected.setVisibility(View.VISIBLE);
			} else {
				holder.connected.setVisibility(View.GONE);
			}
			CacheAvatar.loadBitmap(_mContext,pl.playerID, holder.avatar, pl.avatar);
			// Reset first because cells are recycled. For example, mask 6 gives 6&4=4 and shows
			// the friend badge, while mask 2 falls through to the training-partner check.
			holder.notifsimage.setVisibility(View.INVISIBLE);
			// relation flag 4: pending request from this player
			if((pl.relationMask&4)==4)
			{	
				holder.notifsimage.setVisibility(View.VISIBLE);

				holder.notifsimage.setImageResource(R.drawable.ami_pastille);
			}
			else
				if((pl.trainingPartnerStatus!=null)&&(pl.trainingPartnerStatus.challengeID!=-1))
				{
					// Reached only without a pending request, when a training-partner status
					// exists and its challengeID is not -1.
					holder.notifsimage.setVisibility(View.VISIBLE);
					holder.notifsimage.setImageResource(R.drawable.players2);					

				}
			return convertView;

		}
		@Override
		public long getItemId(int pos) {
			// Every item reports id 0; onItemClick uses the position, not the id.
			return 0;
		}
		@Override
		public Object getItem(int pos) {
			return CachePlayer.getPlayerFromPosition(pos, isOnlyFriends, !isOnlyFriends, false, null);
		}
		@Override
		public int getCount() 
		{

			// The size of the requests subset (third flag), the same call MyFriendsRequest uses
			// for its list. It is recomputed, and the header link rebound, on every refresh.
			int sizeRequests=CachePlayer.getSize(false, false, true);
			if(sizeRequests>0)
			{
				requests.setText(getString(R.string.Requests));
				requests.setOnClickListener(new OnClickListener() {


					@Override
					public void onClick(View v)
					{
						DialogFragment newFragment = new MyFriendsRequest();

						getFragmentManager().beginTransaction()
						.replace(android.R.id.content, newFragment)
						.addToBackStack(null).commit();
					}
				});


				// For example, 3 pending requests show the badge "3".
				requestnotifs.setText(""+(sizeRequests));
				requestnotifs.setVisibility(View.VISIBLE);

			}
			else
			{
				requests.setText(getString(R.string.YouMayknow));
				requests.setOnClickListener(new OnClickListener() {


					@Override
					public void onClick(View v) 
					{
						DialogFragment newFragment = new MyFriendsSuggestions();

						getFragmentManager().beginTransaction()
						.replace(android.R.id.content, newFragment)
						.addToBackStack(null).commit();

					}
				});
				requestnotifs.setVisibility(View.GONE);
			}
			// The arguments are (true,false,false) on the friends tab and (false,true,false) on
			// the followers tab, matching getItem.
			return CachePlayer.getSize(isOnlyFriends, isOnlyFriends?false:true, false);
		}
	};

	private static class ViewHolderFriends
	{

		ImageView avatar;
		TextView pseudo;
		View connected;
		ImageView notifsimage;


	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		// Reacts only to clicks that come from this fragment's grid.
		if (parent.getId() == gridView.getId())
		{
			PlayerLight pl = (PlayerLight) friendsfollowersAdapter.getItem(position);

			// Tapping your own entry does nothing; any other player opens ViewAccount with its id
			// and pseudo.
			if (pl.playerID != CurrentSession.getPlayerInfo().playerID)
			{
				Intent intent = new Intent(_mContext, ViewAccount.class);
				intent.putExtra("playerID", pl.playerID);
				intent.putExtra("pseudo", pl.pseudo);

				startActivityForResult(intent, 42);
			}
		}

	}

}
