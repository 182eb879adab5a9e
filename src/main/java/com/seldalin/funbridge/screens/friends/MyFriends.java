/*
 * Shows the player's linked players from CachePlayer as a grid, with one tab for friends and one
 * for followers. The selected tab sets isOnlyFriends, and the adapter passes that flag to
 * CachePlayer on every count and bind, so the grid reads straight from the cache and holds no list
 * of its own. Computing the count also rewrites the header link: it shows the number of pending
 * requests, or a suggestions entry when there are none. While resumed, the fragment listens on the
 * parent activity, and four message kinds refresh the title and the grid. Tapping a player opens
 * that player's card, and the add button opens user search.
 */
package com.seldalin.funbridge.screens.friends;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.viewutils.GridRecyclerViewWithAutoFit;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;

public class MyFriends extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener,AdapterView.OnItemClickListener {		
		
	/**
	 * True lists friends and false lists followers; selectTab sets it and the adapter reads it on
	 * each call.
	 */
	protected boolean isOnlyFriends = true;
	
	public enum FRIENDS_TAB{FRIENDS,FOLLOWERS};
	/**
	 * Stays null until onCreateView sets FRIENDS; onResume reapplies the tab only once it is
	 * non-null.
	 */
	private FRIENDS_TAB currentTab = null;
	
	private FriendsAdapter friendsfollowersAdapter;

	private GridRecyclerViewWithAutoFit recyclerView;

	private TextView title;
	private ViewGroup tab1;
	private ViewGroup tab2;

	private TextView text1;
	private TextView text2;

	private TextView requests;
	private TextView requestnotifs;

	private FunBridgeActivity context;
	private TextView emptyText;
    private View global;

    @Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		
		global=inflater.inflate(R.layout.myfriends,container,false);

		requests = (TextView)global.findViewById(R.id.myfriends_requests);
		requestnotifs = (TextView)global.findViewById(R.id.myfriends_requestnotifs);
		emptyText = (TextView) global.findViewById(R.id.myfriends_empty_text);
		
		recyclerView = (GridRecyclerViewWithAutoFit) global.findViewById(R.id.myfriends_recycler_view);
		friendsfollowersAdapter = new FriendsAdapter();
		recyclerView.setAdapter(friendsfollowersAdapter);


		title = (TextView)global.findViewById(R.id.myfriends_title);
		updateTitle();
		
		View tabbar = global.findViewById(R.id.myfriends_tabbar);
		tab1 = (ViewGroup)tabbar.findViewById(R.id.myfriends_tab1);
		text1 = (TextView)tab1.findViewById(R.id.myfriends_tab_legend);
		tab1.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectTab(FRIENDS_TAB.FRIENDS);
				}
			}
		);
		
		tab2 = (ViewGroup)tabbar.findViewById(R.id.myfriends_tab2);
		text2 = (TextView)tab2.findViewById(R.id.myfriends_tab_legend);
		tab2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				selectTab(FRIENDS_TAB.FOLLOWERS);
			}
			
		});

		// Only the field is set here; styling and the first list refresh happen when onResume
		// calls selectTab.
		currentTab = FRIENDS_TAB.FRIENDS;
		
		global.findViewById(R.id.myfriends_add).setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					getParent().switchContent(SCREEN.SEARCH_USER, new Bundle());
				}
			}
		);
		
		context = getParent();

		return global;
	}
	
	private void selectTab(FRIENDS_TAB tab) {
		
		// Any value other than FOLLOWERS takes the default branch. The selected tab gets a dark
		// blue tinted background with plain text colour, and the other tab gets a white background
		// with dark blue text.
		switch(tab) {
		case FOLLOWERS:
		
			isOnlyFriends = false;
			
			Drawable d=getResources().getDrawable(R.drawable.demirectangle_blanc_droite);
			d.setColorFilter(getResources().getColor(R.color.FunBridgeBleuFonce), PorterDuff.Mode.MULTIPLY);
			tab2.setBackgroundDrawable(d);
			
			Drawable d2=getResources().getDrawable(R.drawable.demirectangle_blanc_gauche);
			d2.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.MULTIPLY);
			tab1.setBackgroundDrawable(d2);
			
			text1.setText(getString(R.string.friends));
			text2.setText(getString(R.string.followers));
			text2.setTextColor(getResources().getColor(R.color.textcolor));
			text1.setTextColor(getResources().getColor(R.color.FunBridgeBleuFonce));

		break;
		default:
			isOnlyFriends = true;
			
			Drawable d11=getResources().getDrawable(R.drawable.demirectangle_blanc_droite);
			d11.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.MULTIPLY);
			tab2.setBackgroundDrawable(d11);
			
			Drawable d21=getResources().getDrawable(R.drawable.demirectangle_blanc_gauche);
			d21.setColorFilter(getResources().getColor(R.color.FunBridgeBleuFonce), PorterDuff.Mode.MULTIPLY);
			tab1.setBackgroundDrawable(d21);
			
			text1.setText(getString(R.string.friends));
			text2.setText(getString(R.string.followers));
			text1.setTextColor(getResources().getColor(R.color.textcolor));
			text2.setTextColor(getResources().getColor(R.color.FunBridgeBleuFonce));

		break;
		}
		
		// The refresh below relies on isOnlyFriends, which has already been updated above.
		currentTab = tab;
		onDatasChanged();
		if (isOnlyFriends)
			emptyText.setText(getString(R.string.noFriends));
		else
			emptyText.setText(getString(R.string.nofollowed));		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	    // Paired with the unregister call in onPause, so messages arrive only while resumed.
	    getParent().registerHandleListener(this);		
		updateTitle();
		// Runs selectTab again on each resume, which redraws the tab styling and refreshes the
		// grid and the empty-state text.
		if (currentTab!=null)
			selectTab(currentTab);
	}

	@Override
	public void refreshParentState() {
		if (getParent() instanceof MenusActivity) {
			MenusActivity activity = (MenusActivity) getParent();			
			activity.setBackTextVisible(false);
			activity.setHamburgerVisible(true);
			activity.setBack(true);
			activity.setHamburgerBlack(true);
			activity.setHome(true);
			activity.set_currentTab(SCREEN.MY_FRIENDS);
			activity.updateHamburger();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {		
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onHandle(Message message) {	
		INTERNAL_MESSAGES mes = INTERNAL_MESSAGES.values()[message.what];
		// SET_LINK, GET_LINKED_PLAYERS_LIGHT, GET_PLAYER and GET_EVENTS are handled alike; other
		// kinds are ignored.
		switch (mes) {
		case SET_LINK:
			updateTitle();
			onDatasChanged();
		break;
		case GET_LINKED_PLAYERS_LIGHT:
			updateTitle();
			onDatasChanged();
		break;	
		case GET_PLAYER:
			updateTitle();
			onDatasChanged();
		break;
		case GET_EVENTS:
			updateTitle();
			onDatasChanged();
		break;
		}
	}
	
	private void onDatasChanged() {
		// Calling getItemCount here also refreshes the requests header, as a side effect of
		// counting.
		friendsfollowersAdapter.notifyDataSetChanged();
		if (friendsfollowersAdapter.getItemCount()<=0)
			emptyText.setVisibility(View.VISIBLE);
		else
			emptyText.setVisibility(View.GONE);
	}
	
	private void updateTitle() {
		int connected = CachePlayer.getConnected();
		// With 2 connected friends this gives the Myfriends text plus " (2)"; with 0 it is the
		// plain text.
		String blabla = ""+getString(R.string.Myfriends)+(connected>0?" ("+connected+")":"");
		if (blabla.contains("(")) {
			SpannableStringBuilder sp = new SpannableStringBuilder(blabla);
			// Colours from the "(" to the end of the string; flag 18 is
			// Spanned.SPAN_INCLUSIVE_INCLUSIVE.
			sp.setSpan(new ForegroundColorSpan(Color.rgb(201, 249, 0)), blabla.indexOf("("), blabla.length(), 18);   
			title.setText(sp);
		}
		else
			title.setText(blabla);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reacts only to clicks from the recycler view, and ignores the signed-in player's own
		// entry.
		if (parent.getId()==recyclerView.getId()) {
			final PlayerLight player = friendsfollowersAdapter.getItem(position);
			if (player.playerID==CurrentSession.getPlayerInfo().playerID)
				return;

			onPlayerClicked(player);
		}
	}
	private void onPlayerClicked(final PlayerLight player) {
		ouvrirCarteDeVisite(player.playerID, player.pseudo);
	}
	/**
	 * Each count, bind and item lookup asks CachePlayer again, filtered by the current tab flag.
	 */
	private class FriendsAdapter extends RecyclerView.Adapter<ViewHolderFriends> {

		@Override
		public ViewHolderFriends onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolderFriends(getLayoutInflater().inflate(R.layout.elementfriend, parent, false));
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onBindViewHolder(ViewHolderFriends viewholder, int position) {
			final PlayerLight mItem = getItem(position);
			viewholder.pseudo.setText(mItem.pseudo);

			viewholder.avatar.setPlayerAvatar(mItem, mItem.connected, true);

			// Hidden first, because holders are recycled and may still show a badge from an
			// earlier row.
			viewholder.notifsimage.setVisibility(View.INVISIBLE);

			// Bit value 4 in relationMask shows the ami_pastille badge; otherwise a training
			// partner status with a challenge ID other than -1 shows players2.
			if((mItem.relationMask & 4) == 4)
			{
				viewholder.notifsimage.setVisibility(View.VISIBLE);
				viewholder.notifsimage.setImageResource(R.drawable.ami_pastille);
			}
			else if(mItem.trainingPartnerStatus != null && mItem.trainingPartnerStatus.challengeID != -1L)
			{
				viewholder.notifsimage.setVisibility(View.VISIBLE);
				viewholder.notifsimage.setImageResource(R.drawable.players2);
			}

			// A new listener is made for each bind and tied to this row's player; unlike
			// onItemClick, it does not skip the signed-in player.
			viewholder.clickZone.setOnClickListener(new OnFriendClickedListener(mItem));


		}

		@Override
		public long getItemId(int position) {
			return getItem(position).playerID;
		}

		@Override
		public int getItemCount() {
			// The first count feeds the header: 3 shows a "3" badge that links to the requests
			// screen, and 0 hides the badge and links to suggestions. The grid size comes from the
			// second, tab-filtered count.
			int count = CachePlayer.getSize(false,false,true);
			if(count > 0) {
				requests.setText(getString(R.string.Requests));
				requests.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getParent().switchContent(SCREEN.MY_FRIENDS_REQUEST,new Bundle());
					}
				});
				requestnotifs.setText(""+count);
				requestnotifs.setVisibility(View.VISIBLE);
			}
			else {
				requests.setText(getString(R.string.YouMayknow));
				requests.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getParent().switchContent(SCREEN.MY_FRIENDS_SUGGESTIONS,new Bundle());
					}
				});
				requestnotifs.setVisibility(View.GONE);
			}
			return CachePlayer.getSize(isOnlyFriends,!isOnlyFriends,false);
		}

		public PlayerLight getItem(int position) {
			// The position indexes the cache with the same filter flags as getItemCount, so
			// positions stay consistent with the count.
			return CachePlayer.getPlayerFromPosition(position,isOnlyFriends,!isOnlyFriends,false,null);
		}

	}

	private class OnFriendClickedListener implements View.OnClickListener {

		private PlayerLight targetPlayer;
		public OnFriendClickedListener(PlayerLight player) {
			this.targetPlayer=player;
		}
		@Override
		public void onClick(View v) {
			onPlayerClicked(targetPlayer);
		}
	}
	/**
	 * Static, so it holds no reference to the fragment; clickZone is the whole row view.
	 */
	private static class ViewHolderFriends extends RecyclerView.ViewHolder {

		View clickZone;

		AvatarView avatar;
		TextView pseudo;
		ImageView notifsimage;

		public ViewHolderFriends(View v) {
			super(v);
			this.clickZone = v;

			avatar = ((AvatarView) v.findViewById(R.id.elementfriend_avatar));
			pseudo = ((TextView) v.findViewById(R.id.elementfriend_pseudo));
			notifsimage = ((ImageView) v.findViewById(R.id.elementfriend_notifsimage));
		}


	}
	
}
