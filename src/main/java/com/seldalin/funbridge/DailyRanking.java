/*
 * Shows the ranking of one tournament in a list that loads 100 players per page.
 * getResultForTournament sends an asynchronous web request through Communicator, and the reply
 * comes back as a message on the parent activity's handler to onHandle, which merges the rows by
 * playerID, sorts them and refreshes adapterPlayers. The handler listener is registered in
 * onResume and removed in onPause, so replies are only processed while the fragment is resumed.
 * Choosing a tab, or resuming, resets offset and the list and fetches the first page again.
 * Scrolling to the end while idle fetches the next page.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.CacheAvatar;
import cache.CacheDrapeau;
import cache.CacheSerie;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.URL;
import common.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.GetResultForTournamentResponse;

import webservices.ResultTournamentPlayer;
import webservices.Tournament;

/**
 * DailyRanking class
 * Display out the player ranking for the current tournament.
 */
public class DailyRanking extends FunBridgeDialogFragment  implements AbsListView.OnScrollListener, FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener
{
	/**
	 * Container of the player list.
	 */
	private List<ResultTournamentPlayer> arraylistPlayers = new ArrayList<ResultTournamentPlayer>();
	/**
	 * List of the ranked players.
	 */
	private ListView 							listPlayers;
	
	/**
	 * Text displayed when no result is found.
	 */
	private TextView							emptyText;
	/**
	 * Curent tournament.
	 */
	private Tournament							currentTournament;
	/**
	 * Offset used to get the next results.
	 */
	private int									offset = 0;
    /**
     * Indicate to display general ranking or followed players ranking
     */
	private boolean 							followed = false;
	/**
	 * handle scroll
	 */
	private int									visibleItemCount; 
	/**
	 * Scroll values saved by onScroll and read by isScrollCompleted, because onScrollStateChanged
	 * does not receive them.
	 */
	private int									firstVisibleItem;
	/**
	 * Indicate the total number of item in the list.
	 */
	private int									totalItemCount;
	/**
	 * Last state given to onScrollStateChanged; a page is loaded only when this is
	 * SCROLL_STATE_IDLE.
	 */
	private int 								currentScrollState;
	/**
	 * Indicate the total number of player for the tournament.
	 */
	private int									sizeOfPlayers = 0;
	/**
	 * Indicate if new data are loading.
	 */
	private	boolean 							isLoading = false;
	/**
	 * Number max of players to get in a result.
	 */
	private static final int					nbMaxResult = 100;

    /**
     * Tab choice between the general ranking (ALL) and the ranking of followed players (FRIENDS);
     * each maps to the followed flag sent with the request.
     */
    public enum FRIENDS_TAB
    {
        ALL,
        FRIENDS
    }
    /**
     * Starts null, so the first selectFriendsTab call always runs, whichever tab is chosen.
     */
    private FRIENDS_TAB               currentFriendsTab = null;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		global = inflater.inflate(R.layout.daily_ranking, container, false);
		_mContext = getActivity();
		_mInflater = inflater;

		// The cancel button is optional in the layout, so its listener is set only when the view
		// exists.
		if (global.findViewById(R.id.cancel) != null)
			global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() 
	        {
				public void onClick(View v) 
				{
					cancel();
				}
	        });

		selectedColor = getResources().getColor(R.color.FunBridgeBleuClairSwitch);
		unselectedText = getResources().getColor(R.color.textcolor_switch);
		selectedText = getResources().getColor(R.color.White);
		selectedTab = getResources().getColor(R.color.FunBridgeBleuClair);

		listPlayers = (ListView)global.findViewById(R.id.daily_ranking);
		// The adapter reads arraylistPlayers directly, so every change to that list must be
		// followed by notifyDataSetChanged.
		listPlayers.setAdapter(adapterPlayers);
		listPlayers.setOnScrollListener(this);
		listPlayers.setEmptyView(global.findViewById(R.id.daily_empty));

        ImageView iv = (ImageView)global.findViewById(R.id.daily_empty_image);
        iv.setColorFilter(getResources().getColor(R.color.FunBridgeBleuClair), PorterDuff.Mode.SRC_ATOP);
		emptyText = (TextView)global.findViewById(R.id.daily_empty_text);

		// Without a "tournament" argument, currentTournament stays null: no request is sent, and
		// rows show no score or deal colour.
		if (getArguments()!=null && getArguments().containsKey("tournament") == true)
    		currentTournament = (Tournament)getArguments().getSerializable("tournament");
		
		View vSwitch = global.findViewById(R.id.daily_friendstabbar);
        tabFriends1 = (ViewGroup)vSwitch.findViewById(R.id.daily_friendstab1);
        textFriends1 = (TextView)tabFriends1.findViewById(R.id.daily_tab_legend);
        tabFriends1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                selectFriendsTab(FRIENDS_TAB.ALL);
            }
        });

        tabFriends2 = (ViewGroup)vSwitch.findViewById(R.id.daily_friendstab2);
        textFriends2 = (TextView)tabFriends2.findViewById(R.id.daily_tab_legend);
        tabFriends2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                selectFriendsTab(FRIENDS_TAB.FRIENDS);
            }
        });

		listPlayers.setOnItemClickListener(this);

      return global;
    }
	
	private int selectedColor;
	private int unselectedText;
	private int selectedText;
	private int selectedTab;
    private ViewGroup tabFriends1;
    private ViewGroup tabFriends2;
    private TextView textFriends1;
    private TextView textFriends2;

	/**
	 * Does nothing when the tab is already selected. Otherwise it shows the splash, sets followed
	 * and the tab colours, then restarts paging at offset 0. The chosen tab's label gets the
	 * check-mark string appended. The empty-list text is switched to match the mode.
	 */
	private void selectFriendsTab(FRIENDS_TAB tab)
    {
        if(tab != currentFriendsTab)
        {
			getParent().splashON();
            switch(tab)
            {
                case FRIENDS:
				    followed = true;
                    tabFriends1.setBackgroundColor(selectedColor);
	                tabFriends2.setBackgroundColor(selectedTab);
                    textFriends1.setText(getString(R.string.generalRanking));
                    textFriends1.setTextColor(unselectedText);
                    textFriends2.setText(getString(R.string.friendsandfollowers)+" "+getString(R.string.FBcheck));
                    textFriends2.setTextColor(selectedText);
					break;
                default:
				    followed = false;
	                tabFriends1.setBackgroundColor(selectedTab);
	                tabFriends2.setBackgroundColor(selectedColor);
                    textFriends1.setText(getString(R.string.generalRanking)+" "+getString(R.string.FBcheck));
                    textFriends1.setTextColor(selectedText);
                    textFriends2.setText(getString(R.string.friendsandfollowers));
                    textFriends2.setTextColor(unselectedText);
			}
            currentFriendsTab = tab;
			// Offset must be back at 0 before the request, because getResultForTournament reads it
			// when building the request bundle.
			offset = 0;
			getResultForTournament();
			arraylistPlayers.clear();
			adapterPlayers.notifyDataSetChanged();
            if (followed)
				emptyText.setText(getString(R.string.NofriendsInTournament));
			else
				emptyText.setText(getString(R.string.Noresults));
		}
    }

	@Override
	public void onResume() 
	{
		super.onResume();
		// Registering here pairs with unregistering in onPause, so replies that arrive while the
		// fragment is paused are not delivered to it.
		getParent().registerHandleListener(this);
		offset 								= 0;
		arraylistPlayers.clear();
		adapterPlayers.notifyDataSetChanged();
		// Every resume reloads from the first page, dropping any pages loaded before.
		getResultForTournament();
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		getParent().unregisterHandleListener(this);
	}

	/**
	 * Get player ranking for the current tournament.
	 */
	private void getResultForTournament()
	{
		// The request parameters are the session id, the page start (offset), the page size
		// (nbMaxResult), the tournament id string, the followed flag and a fixed categoryID of 6.
		if (currentTournament != null)
		{
			// Get tournament result
			Bundle dataResult 				= new Bundle();
			dataResult.putString("sessionId", CurrentSession.getSessionID());
			dataResult.putInt("offset", offset);
			dataResult.putInt("nbMaxResult", nbMaxResult);
			dataResult.putString("tournamentIDstr", currentTournament.tourIDstr);
			dataResult.putBoolean("followed", followed);
			dataResult.putLong("categoryID", 6L);

			// The call is asynchronous. The reply is posted to the parent's handler with the
			// GET_RESULT_FOR_TOURNAMENT code and read back in onHandle under the "RSP" key.
			Communicator<GetResultForTournamentResponse> cmd = new Communicator<GetResultForTournamentResponse>(false, dataResult, getParent().getHandler(), URL.Url.GETRESULTFORTOURNAMENT, INTERNAL_MESSAGES.GET_RESULT_FOR_TOURNAMENT, getActivity(), new TypeReference<Response<GetResultForTournamentResponse>>() {});
			cmd.start();			
		}
	}
	
	/**
	 * Get the result send by the web service
	 * If connected user is in the received page, focus on it.
	 */
	public void onHandle(Message msg) 
	{
		// msg.what is used as an ordinal of INTERNAL_MESSAGES, so a value outside that enum's
		// range throws.
		switch (INTERNAL_MESSAGES.values()[msg.what])
		{
			case GET_RESULT_FOR_TOURNAMENT:
				GetResultForTournamentResponse grftr = (GetResultForTournamentResponse)msg.getData().getSerializable("RSP");					
				if (grftr != null)
				{
					// Rows whose playerID is already listed replace the old entry in place, so a
					// page fetched twice does not create duplicates.
					for(ResultTournamentPlayer rtp : grftr.resultTournament.listResultPlayer)
					{
						// The total comes from the reply, so it is updated only when the page has
						// at least one row; isScrollCompleted compares the list size against it.
						sizeOfPlayers 					= grftr.resultTournament.totalSize;										
						if (!hasElement(rtp))
							arraylistPlayers.add(rtp);
						else
							arraylistPlayers.set(getIndex(rtp.playerID), rtp);
					}
					// Sorting uses ResultTournamentPlayer's natural order, so pages that arrive
					// out of order still display in that order.
					Collections.sort(arraylistPlayers);
					adapterPlayers.notifyDataSetChanged();
					// isLoading is cleared only when a non-null reply arrives, which lets
					// isScrollCompleted ask for the next page.
					isLoading 										= false;
					// Focus on connected user
					if (grftr.resultTournament.resultPlayer != null && grftr.resultTournament.resultPlayer.rank > 0)
					{
						int rank = grftr.resultTournament.resultPlayer.rank;
						// The connected player is focused only if their rank falls strictly inside
						// this page. For example, with offset 100 and rank 150, 100 < 150 < 200
						// holds, so row 149 (zero-based) is selected.
						if ((offset+nbMaxResult  > rank) && (offset < rank))
							listPlayers.setSelection(rank-1);
					}
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Adapter used to display all player in a listview.
	 */
	private BaseAdapter adapterPlayers = new BaseAdapter()
	{
		public int getCount() 
		{
			return arraylistPlayers.size();
		}

		public Object getItem(int position) 
		{
			return arraylistPlayers.get(position);
		}

		public long getItemId(int position) 
		{
			// Every row reports id 0; onItemClick looks the player up by position instead.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolderFriends holder;
			final ResultTournamentPlayer rtp = (ResultTournamentPlayer)this.getItem(position);

			// Recycled rows reuse the cached ViewHolderFriends from the tag, which avoids repeated
			// findViewById calls.
			if (convertView == null)
			{
				convertView 			= _mInflater.inflate(R.layout.timezone_rank, parent, false);
				holder 					= new ViewHolderFriends();

				holder.container 		= convertView.findViewById(R.id.timezone_rank_container);
				holder.pseudo 			= (TextView)convertView.findViewById(R.id.timezone_rank_name);
				holder.score 			= (TextView)convertView.findViewById(R.id.timezone_rank_score);
				holder.rank 			= (TextView)convertView.findViewById(R.id.timezone_rank_rank);
				holder.avatar 			= (ImageView)convertView.findViewById(R.id.timezone_rank_avatar);
				holder.serie 			= (ImageView)convertView.findViewById(R.id.timezone_rank_serie);
				holder.drapeau 			= (ImageView)convertView.findViewById(R.id.timezone_rank_drapeau);
				holder.dealsplayed		= (TextView)convertView.findViewById(R.id.timezone_rank_dealsplayed);

				convertView.setTag(holder);
			}
			else
				holder 					= (ViewHolderFriends)convertView.getTag();

			if (rtp.guest )
				holder.pseudo.setText(_mContext.getString(R.string.guest));
			else
				holder.pseudo.setText(rtp.playerPseudo);
			CacheAvatar.loadBitmap(_mContext, rtp.playerID, holder.avatar, rtp.avatarPresent);
			holder.rank.setText(Utils.formatRank(_mContext, rtp.rank, 0, false, false));
            CacheSerie.loadBitmap(_mContext, rtp.playerSerie, holder.serie, false);
			CacheDrapeau.loadBitmap(_mContext, rtp.countryCode, holder.drapeau);
			holder.dealsplayed.setText(""+rtp.nbDealPlayed);
			if (currentTournament != null)
			{
				holder.score.setText(Utils.formatResult(currentTournament.resultType, rtp.result, true, rtp.nbDealPlayed));
				// The deals-played count turns red once the player has played at least the
				// tournament's countDeal deals.
				if (rtp.nbDealPlayed >= currentTournament.countDeal)
					holder.dealsplayed.setTextColor(_mContext.getResources().getColor(R.color.FunBridgeRouge));
				else
					holder.dealsplayed.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
			}
			
			// Both branches set the background and text colours, so a recycled row that showed the
			// connected player loses that highlight.
			if (rtp.playerID == CurrentSession.getPlayerInfo().playerID)
			{
				holder.container.setBackgroundColor(_mContext.getResources().getColor(R.color.FunBridgeBleuClairTransparent));
				holder.rank.setTextColor(_mContext.getResources().getColor(R.color.textcolor));
				holder.pseudo.setTextColor(_mContext.getResources().getColor(R.color.textcolor));
				holder.score.setTextColor(_mContext.getResources().getColor(R.color.textcolor));
			}
			else
			{
				holder.container.setBackgroundColor(android.graphics.Color.TRANSPARENT);
				holder.rank.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
				holder.pseudo.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
				holder.score.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
			}
			return convertView;
		}
	};

	/**
	 * View holder of a ranking row.
	 */
	private class ViewHolderFriends
	{
		TextView		pseudo;
		TextView		score;
		TextView		rank;
		ImageView		avatar;
		View			container;
		ImageView		serie;
		ImageView		drapeau;
		TextView		dealsplayed;
	}
	
 	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
	{
		// Only scroll events from listPlayers are recorded.
		if (view.getId() ==  listPlayers.getId())
		{
 			this.firstVisibleItem 				= firstVisibleItem;
			this.visibleItemCount 				= visibleItemCount;
			this.totalItemCount  				= totalItemCount;
		}

	}

	public void onScrollStateChanged (AbsListView view, int scrollState)
	{
		if (view.getId() == listPlayers.getId())
		{
			currentScrollState 							= scrollState;
			isScrollCompleted();
		}
	}

	/**
	 * Load the next page of results when the end of the list is reached.
	 */
	private void isScrollCompleted() 
	{ 
		// The last page is reached when firstVisibleItem + visibleItemCount >= totalItemCount. For
		// example, 90 + 10 >= 100 with 100 rows loaded and sizeOfPlayers 250 moves offset to 100
		// and requests the next 100.
		if (((this.firstVisibleItem+this.visibleItemCount) >= this.totalItemCount) && (this.currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE))
		{
			if(isLoading == false)
			{
				if(arraylistPlayers.size() < sizeOfPlayers)
				{
					isLoading 				= true;
					offset 					+=  nbMaxResult;
					getResultForTournament();
				}
			}
		}
	}
	
	/**
	 * Linear scan comparing playerID only, so a row with the same id but other data still counts
	 * as present.
	 */
	private boolean hasElement(ResultTournamentPlayer otherRTP)
	{
		boolean find 		= false;
		for (ResultTournamentPlayer rtp : arraylistPlayers)
			if (rtp.playerID == otherRTP.playerID)
			{
				find 		= true;
				break;
			}
		return find;
	}
	
	/**
	 * Get the current index of the player in the list.
	 * @param playerID Identifiant of the player to find.
	 * @return Current index of the player in the list.
	 */
	private int getIndex(long playerID)
	{
		// Returns -1 when the id is absent; onHandle calls this only after hasElement found the
		// id.
		int index 						= -1;
		for (ResultTournamentPlayer rtp : arraylistPlayers)
			if (rtp.playerID == playerID)
			{
				index 					= arraylistPlayers.indexOf(rtp);
				break;
			}
		return index;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	{
		if (parent.getId() == listPlayers.getId())
		{
			ResultTournamentPlayer rtp = (ResultTournamentPlayer)adapterPlayers.getItem(position);
			// The connected player's own row opens ViewMyAccount. Other non-guest rows open
			// ViewAccount with their id and pseudo. Guest rows do nothing.
			if (rtp.playerID == CurrentSession.getPlayerInfo().playerID)
			{
				Intent i = new Intent(getActivity(), ViewMyAccount.class);
				startActivityForResult(i, 42);
			}
			else if (!rtp.guest && rtp.playerID != CurrentSession.getPlayerInfo().playerID)
			{
				Intent i = new Intent(getActivity(), ViewAccount.class);
				i.putExtra("playerID", rtp.playerID);
				i.putExtra("pseudo", rtp.playerPseudo);
				startActivityForResult(i, 42);
			}
		}
		
	}
}
