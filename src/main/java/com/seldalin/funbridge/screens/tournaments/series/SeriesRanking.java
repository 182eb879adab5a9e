/*
 * Shows the player's series ranking in one of two tabs: the whole series, loaded from the server a
 * page at a time, or the friends' series status, loaded in a single request. selectTab sets the
 * tab look and the followed flag, clears the rows and sends the request for that tab. The answer
 * comes back as a message on the parent's handler, and onHandle passes it to updateListResults or
 * builds the sorted friends list. The scroll callbacks move offset by one page and ask again.
 * onResume must run before any answer can arrive, since it registers the handler listener that
 * onPause removes.
 */
package com.seldalin.funbridge.screens.tournaments.series;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetFriendsSerieStatusResponse;
import com.seldalin.funbridge.responses.GetRankingSerie2Response;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.RankingSeriePlayer;
import com.seldalin.funbridge.webservices.SerieStatus;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SeriesRanking extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	public enum RANK_TAB {
		ALL,FRIENDS
	}

	/**
	 * Stays null until the first selectTab, so onResume can tell the first show, which loads the
	 * ALL tab, from a return to the screen.
	 */
	private RANK_TAB currentTab = null;
	/**
	 * The two tab fields hold drawable resource ids and the two text fields hold resolved colour
	 * values, all set in onCreateView.
	 */
	private int selectedTab, selectedText, unselectedTab, unselectedText;
	private ViewGroup tab1, tab2;
	private TextView text1, text2;
	private ListView listFriends;

	/**
	 * Loading rows from the same layout, added around the list and hidden until updateListResults
	 * finds pages above or below; the header moves every data row down one list position.
	 */
	private View header, footer;

	private View legendAll, legendFriends;

	private TextView emptyText;

	/**
	 * True while the FRIENDS tab is active; the adapter, the scroll paging and the item clicks all
	 * branch on it.
	 */
	private boolean followed = false;

	/**
	 * Rows of the ALL tab in display order, rebuilt on each ranking response and emptied when a
	 * friends response arrives.
	 */
	private ArrayList<RankingSeriePlayer> arraylistFriends = new ArrayList<RankingSeriePlayer>();
	/**
	 * Friends' status keyed by player id, and the same ids sorted by SerieStatusComparator; the
	 * FRIENDS tab reads its rows through playerIDs.
	 */
	private Map<Long, SerieStatus> seriesStatus = new HashMap<Long, SerieStatus>();
	private List<Long> playerIDs = new ArrayList<Long>();
	
	/**
	 * Direction of the last page request: true when paging down. It picks the scroll position
	 * after a response and the way offset is rolled back when a request fails.
	 */
	private boolean isToUP = true;

	/**
	 * offset is the first row of the current page on the client side; sizeOfFriends is the total
	 * row count the server last reported.
	 */
	private int offset = 0,sizeOfFriends= 0;
	/**
	 * Set when a scroll starts a page request and cleared when the answer is handled, so only one
	 * page request runs at a time.
	 */
	private boolean isLoading = false;
	/**
	 * Page size that offset moves by; requests add 20 or 40 rows around it.
	 */
	public static final int nbMaxResult = 100;

	//firstVisibleItem: premier item visible
	//currentScrollState: le type de scroll (état)
	//visibleItemCount: nombre d'item visible en même temps
	//totalItemCount: nombre d'item dans la listview
	private int firstVisibleItem, currentScrollState, visibleItemCount, totalItemCount;
	/**
	 * Starting offset taken from the fragment arguments, 0 when absent; the ALL tab goes back to
	 * it on each click and on each resume.
	 */
	private int myoffset;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.series_ranking, container, false);

		Bundle b = getArguments();
		if (b != null) {
			if (b.containsKey("offset"))
				myoffset = b.getInt("offset",0);
		}

		selectedTab = R.drawable.rect_serie_actif;
		selectedText = getResources().getColor(R.color.textcolor);
		unselectedTab = R.drawable.rect_serie_inactif;
		unselectedText = getResources().getColor(R.color.FunBridgeVertStroke);

		legendAll = global.findViewById(R.id.series_ranking_legend_all);
		legendFriends = global.findViewById(R.id.series_ranking_legend_friends);

		listFriends = (ListView) global.findViewById(R.id.series_rank_listFriends);
		listFriends.setOnScrollListener(this);
		listFriends.setOnItemClickListener(this);

		View empty = global.findViewById(R.id.series_empty);
		// With no rows in the adapter the list shows this view, and its text is set per tab in
		// selectTab.
		listFriends.setEmptyView(empty);
		emptyText = (TextView) global.findViewById(R.id.series_empty_text);

		View global_tabbar = global.findViewById(R.id.series_ranking_tabbar);
		tab1 = (ViewGroup) global_tabbar.findViewById(R.id.series_ranking_tab1);
		text1 = (TextView) tab1.findViewById(R.id.series_ranking_tab_legend);
		tab1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The ALL tab restarts at the argument offset; the FRIENDS tab is not paged and
				// always uses 0.
				selectTab(RANK_TAB.ALL,myoffset);
			}
		});

		tab2 = (ViewGroup) global_tabbar.findViewById(R.id.series_ranking_tab2);
		text2 = (TextView) tab2.findViewById(R.id.series_ranking_tab_legend);
		tab2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectTab(RANK_TAB.FRIENDS,0);
			}
		});
		
		ImageView iv = (ImageView) global.findViewById(R.id.series_ranking_currentserie);
		CacheSerie.loadBitmap(getContext(), CurrentSession.getPlayerProfile().serie, iv, false);

		// Header and footer have to be added before setAdapter so the list wraps the adapter with
		// them; both start hidden.
		header = inflater.inflate(R.layout.series_rank_loading, listFriends, false);
		footer = inflater.inflate(R.layout.series_rank_loading, listFriends, false);
		listFriends.addHeaderView(header);
		listFriends.addFooterView(footer);
		footer.findViewById(R.id.container).setVisibility(View.GONE);
		header.findViewById(R.id.container).setVisibility(View.GONE);

		listFriends.setAdapter(adapterFriends);

		return global;
	}
	
	/**
	 * Selects a tab and reloads it, unless it is already the current tab.
	 */
	private void selectTab(RANK_TAB tab,int offset)
	{
		selectTab(tab,offset, true);
	}
	
	/**
	 * Clicking the tab already shown turns refresh off, so no splash, no clearing and no request;
	 * offset is still set to the given value either way.
	 */
	private void selectTab(RANK_TAB tab,int offset, boolean refresh) 
	{
		if (tab==currentTab)
			refresh =  false;
		// The splash shown here is hidden in onHandle when the answer for either request arrives.
		if (refresh)
			getParent().splashON();
		switch(tab) {
		case ALL:
			followed = false;
			break;
		case FRIENDS:
			followed = true;
			break;
		}

		switch (tab) {
		case FRIENDS:
			tab1.setBackgroundResource(unselectedTab);
			tab2.setBackgroundResource(selectedTab);

			text1.setText(getString(R.string.MySerie));
			text1.setTextColor(unselectedText);
			// The selected tab gets the FBcheck string added to its label; the friends label
			// always shows the count from CachePlayer.
			text2.setText(getString(R.string.friends) + " (" + CachePlayer.getSize(true, true, false) +") "+getString(R.string.FBcheck));
			text2.setTextColor(selectedText);

			break;
		default:
			tab1.setBackgroundResource(selectedTab);
			tab2.setBackgroundResource(unselectedTab);

			text1.setText(getString(R.string.MySerie)+ " " + getString(R.string.FBcheck));
			text1.setTextColor(selectedText);
			text2.setText(getString(R.string.friends) + " (" + CachePlayer.getSize(true, true, false) +")");
			text2.setTextColor(unselectedText);
			break;
		}
		currentTab = tab;
		this.offset = offset;
		// Clearing before the request keeps the previous tab's rows from showing under the new
		// tab's layout while the answer is pending.
		if (refresh) {
			arraylistFriends.clear();
			adapterFriends.notifyDataSetChanged();
		}
		if (followed) {
			legendAll.setVisibility(View.GONE);
			legendFriends.setVisibility(View.VISIBLE);
			emptyText.setText(getString(R.string.NofriendsInTournament));
			if (refresh)
				getFriendsSerieStatus();
		} else {
			legendAll.setVisibility(View.VISIBLE);
			legendFriends.setVisibility(View.GONE);
			emptyText.setText(getString(R.string.noResults));
			if (refresh)
				getRankingSerie();
		}


	}

	@Override
	public void onResume() {
		super.onResume();
		getParent().registerHandleListener(this);		
		// First resume loads the ALL tab; later resumes keep the current tab with no new request
		// but reset offset to the argument offset.
		if (currentTab==null) {
			selectTab(RANK_TAB.ALL, myoffset);
		} else 
			selectTab(currentTab,myoffset, false);
	}

	@Override
	public void refreshParentState() {
		if (getParent() instanceof MenusActivity) {
			MenusActivity fba = (MenusActivity) getParent();
			fba.setBackTextVisible(false);
			fba.setHamburgerVisible(true);
			fba.setBack(true);
			fba.setHamburgerBlack(true);
			fba.setHome(true);
			fba.set_currentTab(SCREEN.SERIES_RANKING);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
        // After this, answers to requests still in flight are not passed to onHandle.
        getParent().unregisterHandleListener(this);
    }

	/**
	 * Asks for a window of rows around offset rather than one exact page. Offset 0 (or any value
	 * at or below 0) sends offset 0 and 120 rows. Offset 100, a multiple of the page size, sends
	 * offset 80 and 140 rows, covering rows 80 to 219, so 20 rows of the previous page stay on
	 * screen. Offset 150 sends 150 and 140 rows. Offset -1 is passed on as -1 with 120 rows.
	 */
	private void getRankingSerie() 
	{
		Bundle postParams = new Bundle();
		int offsetToSent = offset;
		int nbMaxResultToSent = nbMaxResult;
		if (offset <= 0) {
			offsetToSent = 0;
			nbMaxResultToSent = nbMaxResult + 20;
		} else {
			if (offsetToSent % nbMaxResult==0)
				offsetToSent = offsetToSent - 20;
			nbMaxResultToSent = nbMaxResult + 40;
		}
		if (offset==-1)
			offsetToSent = -1;
		postParams.putString("sessionId", CurrentSession.getSessionID());
		postParams.putString("serie", CurrentSession.getPlayerProfile().serie);
		postParams.putInt("offset", offsetToSent);
		postParams.putInt("nbMaxResult", nbMaxResultToSent);
		// The answer is delivered to the parent's handler as a message with the GET_RANKING_SERIE2
		// id and read in onHandle.
		Communicator<GetRankingSerie2Response> c = new Communicator<GetRankingSerie2Response>(false,postParams, getParent().getHandler(), URL.Url.GETRANKINGSERIE2, INTERNAL_MESSAGES.GET_RANKING_SERIE2,getActivity(),
				new TypeReference<FbResponse<GetRankingSerie2Response>>() {
		});
		c.start();
	}

	/**
	 * Needs only the session id; the answer comes back as GET_FRIENDS_SERIE_STATUS in onHandle.
	 */
	private void getFriendsSerieStatus() {
		Bundle postParams = new Bundle();
		postParams.putString("sessionId", CurrentSession.getSessionID());

		Communicator<GetFriendsSerieStatusResponse> c = new Communicator<GetFriendsSerieStatusResponse>(false,postParams, getParent().getHandler(), URL.Url.GETFRIENDSSERIESTATUS, INTERNAL_MESSAGES.GET_FRIENDS_SERIE_STATUS,getActivity(),
				new TypeReference<FbResponse<GetFriendsSerieStatusResponse>>() {
		});
		c.start();
	}

	/**
	 * One adapter serves both tabs: in FRIENDS mode it reads SerieStatus values through the sorted
	 * playerIDs, otherwise it reads arraylistFriends. Every item id is 0.
	 */
	BaseAdapter adapterFriends = new BaseAdapter() {

		public int getCount() {
			if (followed)
				return playerIDs.size();
			return arraylistFriends.size();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (followed)
				return seriesStatus.get(playerIDs.get(position));
			return arraylistFriends.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row layout holds both variants; the holder keeps both, and the variant for the
			// other tab is hidden.
			View v = convertView;
			ViewHolderFriends b;
			if (convertView == null) {
				v = getLayoutInflater().inflate(R.layout.series_rank, parent, false);
				b = new ViewHolderFriends();

				b.all = v.findViewById(R.id.series_rank_all);
				b.pseudoAll = (TextView) b.all.findViewById(R.id.series_rank_name);
				b.scoreAll = (TextView) b.all.findViewById(R.id.series_rank_score);
				b.rankAll = (TextView) b.all.findViewById(R.id.series_rank_rank);
				b.avatarAll = (AvatarView) b.all.findViewById(R.id.series_rank_avatar);
				b.projectionAll = (ImageView) b.all.findViewById(R.id.series_rank_projection);
				b.nbTournoisAll = (TextView) b.all.findViewById(R.id.series_rank_nbtournaments);

				b.friends = v.findViewById(R.id.series_rank_friends);
				b.pseudoFriends = (TextView) b.friends.findViewById(R.id.series_rank_name);
				b.scoreFriends = (TextView) b.friends.findViewById(R.id.series_rank_score);
				b.rankFriends = (TextView) b.friends.findViewById(R.id.series_rank_rank);
				b.avatarFriends = (AvatarView) b.friends.findViewById(R.id.series_rank_avatar);
				b.serieFriends = (ImageView) b.friends.findViewById(R.id.series_rank_serie);
				b.projectionFriends = (ImageView) b.friends.findViewById(R.id.series_rank_projection);
				b.nbTournoisFriends = (TextView) b.friends.findViewById(R.id.series_rank_nbtournaments);
				
				v.setTag(b);

			} else
				b = (ViewHolderFriends) v.getTag();


			if (followed) {
				b.all.setVisibility(View.GONE);
				b.friends.setVisibility(View.VISIBLE);

				// Every id in playerIDs came from seriesStatus.keySet(), so a status exists for
				// each position.
				SerieStatus ss = (SerieStatus) getItem(position);
				PlayerLight p = CachePlayer.getPlayerWithID(playerIDs.get(position));
				// A player missing from CachePlayer leaves name, avatar and background as they
				// were in the recycled row.
				if (p!=null) {
					b.pseudoFriends.setText(p.pseudo);
					b.avatarFriends.setPlayerAvatar(p, true,true);
					
					if (p.playerID == CurrentSession.getPlayerInfo().playerID)
						b.friends.setBackgroundColor(getContext().getResources().getColor(R.color.FunBridgeVertSousbrillance));
					else {
						b.friends.setBackgroundColor(Color.TRANSPARENT);	
					}
				}
				CacheSerie.loadBitmap(getContext(), ss.serie, b.serieFriends, false);

				b.nbTournoisFriends.setText(ss.nbTournamentPlayed+"");
				
				Utils.formatProjection(getContext(), ss.trend, b.projectionFriends);
				// A result of 0 or less shows the not-ranked text in place of a score.
				if (ss.result > 0)
					b.scoreFriends.setText(Utils.formatResult(1, ss.result, true, ss.nbTournamentPlayed));
				else
					b.scoreFriends.setText(getString(R.string.FBnotrankingshort));
				// Rank -1 has already become Integer.MAX_VALUE in SerieStatusComparator, so
				// unranked friends show the not-ranked text. If the formatted rank is 12 in a
				// series of 3450 players, the text is "12/3450"; being over five characters, it
				// becomes "12", a line break, then "/3450".
				String rank = getString(R.string.FBnotrankingshort);
				if ((ss.rank > 0) && (ss.rank < Integer.MAX_VALUE)) {
					rank = Utils.formatRank(getContext(), ss.rank,0,false, false);
				}
				
				if ((ss.rank > 0) && (ss.rank < Integer.MAX_VALUE) && (ss.nbPlayerInSerie>0))
					rank= rank + "/" +ss.nbPlayerInSerie;
				if (rank.length()>5) {
					rank = rank.replace("/", "\n/");
				}
				b.rankFriends.setText(rank);

				b.pseudoFriends.setTextColor(getContext().getResources().getColor(R.color.textcolor_invert));
				b.scoreFriends.setTextColor(getContext().getResources().getColor(R.color.textcolor_invert));
				b.rankFriends.setTextColor(getContext().getResources().getColor(R.color.textcolor_invert));
				b.nbTournoisFriends.setTextColor(getContext().getResources().getColor(R.color.textcolor_invert));

			} else {				
				b.friends.setVisibility(View.GONE);
				b.all.setVisibility(View.VISIBLE);
				RankingSeriePlayer r = (RankingSeriePlayer) getItem(position);
				// Guests show a fixed label; friends show their pseudo in bold, HTML-escaped first
				// so its characters are not read as markup.
				if (r.guest)
					b.pseudoAll.setText(getContext().getString(R.string.guest));
				else if (CachePlayer.isFriend(r.playerID))
					b.pseudoAll.setText(Html.fromHtml("<strong>" + TextUtils.htmlEncode(String.valueOf(r.playerPseudo)) + "</strong>"));
				else
					b.pseudoAll.setText(r.playerPseudo);

				b.scoreAll.setText(Utils.formatResult(1, r.result, true, r.nbTournamentPlayed));
				b.avatarAll.setPlayerAvatar(new PlayerLight(r), true,true);

				b.rankAll.setText(Utils.formatRank(getContext(), r.rank,0,false, false));
				Utils.formatProjection(getContext(), r.trend, b.projectionAll);
				b.nbTournoisAll.setText(r.nbTournamentPlayed+"");
				
				// The current player's row is highlighted, and every other row is reset to
				// transparent because the view may be recycled.
				if (r.playerID == CurrentSession.getPlayerInfo().playerID)
					b.all.setBackgroundColor(getContext().getResources().getColor(R.color.FunBridgeVertSousbrillance));
				else
					b.all.setBackgroundColor(Color.TRANSPARENT);
				
				b.pseudoAll.setTextColor(getContext().getResources().getColor(R.color.textcolor_invert));
				b.scoreAll.setTextColor(getContext().getResources().getColor(R.color.textcolor_invert));
				b.rankAll.setTextColor(getContext().getResources().getColor(R.color.textcolor_invert));
				b.nbTournoisAll.setTextColor(getContext().getResources().getColor(R.color.textcolor_invert));
			}

			return v;
		}

	};

	/**
	 * Holds the lookups for both row variants so getView finds them once per inflated view.
	 */
	private class ViewHolderFriends {

		View all;
		TextView pseudoAll, scoreAll, rankAll, nbTournoisAll;
		AvatarView avatarAll;
		ImageView projectionAll;

		View friends;
		TextView pseudoFriends, scoreFriends, rankFriends, nbTournoisFriends;
		AvatarView avatarFriends;
		ImageView serieFriends ,projectionFriends;

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only stores the positions; isScrollCompleted reads them when scrolling stops. The counts
		// include the header and footer rows.
		if(view.getId() == listFriends.getId()) { 
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			this.totalItemCount = totalItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(view.getId() == listFriends.getId()) { 
			this.currentScrollState = scrollState;
			this.isScrollCompleted();
		}
	}

	/**
	 * Only the ALL tab pages. When scrolling stops at the bottom and the server has more rows,
	 * offset moves forward one page: offset 0 with 350 rows goes to 100, since 0 + 100 < 350. When
	 * scrolling stops at the top with offset above 0, offset moves back one page. isLoading blocks
	 * a second request until the answer is handled.
	 */
	private void isScrollCompleted() {
		if (followed)
			return;
		if((this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount) && this.currentScrollState == SCROLL_STATE_IDLE) { 
			if(!isLoading && offset + nbMaxResult <sizeOfFriends ) { 
				isLoading = true;
				offset = offset + nbMaxResult;
				isToUP = true;
				getRankingSerie();
			}
		}  
		if(this.currentScrollState == SCROLL_STATE_IDLE && this.firstVisibleItem == 0){ 
			if (offset>0 && !isLoading) {
				isLoading=true;
				offset = offset - nbMaxResult;
				isToUP = false;
				getRankingSerie();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
		if(parent.getId() == listFriends.getId()) { 
			// position 0 is the header, positions past the data are the footer
			if (position < 1 || position > adapterFriends.getCount())
				return;
			if (followed) {
				PlayerLight p = CachePlayer.getPlayerWithID(playerIDs.get(position-1));
				if (p!=null) {
					ouvrirCarteDeVisite(p.playerID, p.pseudo);
				}
			} else {
				RankingSeriePlayer r = (RankingSeriePlayer) adapterFriends.getItem(position-1);
				ouvrirCarteDeVisite(r.playerID,r.playerPseudo);
			}
		}
	}

	/**
	 * Linear scan of arraylistFriends for a player id; used with getIndex to replace duplicates in
	 * updateListResults.
	 */
	private boolean hasElement(long playerID) {
		Iterator<RankingSeriePlayer> it = arraylistFriends.iterator();
		RankingSeriePlayer element = null;
		while (it.hasNext()) {
			element = it.next();
			if (element.playerID == playerID)  {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the list index of the first row with that player id, or -1; it is only called after
	 * hasElement returned true.
	 */
	private int getIndex(long playerID) {
		Iterator<RankingSeriePlayer> it = arraylistFriends.iterator();
		RankingSeriePlayer element = null;
		while (it.hasNext()) {
			element = it.next();
			if (element.playerID == playerID)  {
				return arraylistFriends.indexOf(element);
			}
		}
		return -1;
	}

	@Override
	public void onHandle(Message msg) {
		// msg.what is taken as the ordinal of INTERNAL_MESSAGES; other message kinds fall through
		// the switch.
		INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];
		switch (message) {
		case GET_RANKING_SERIE2:
			GetRankingSerie2Response r = (GetRankingSerie2Response) msg.getData().getSerializable("RSP");
			if ((r!=null) && (r.rankingSerie!=null) && (r.rankingSerie.listRankingPlayer!=null)) {
				// Passes the player's own entry, the page rows, the server total and the server's
				// offset for this window.
				updateListResults(r.rankingSerie.rankingPlayer,r.rankingSerie.listRankingPlayer, r.rankingSerie.totalSize, r.rankingSerie.offset);
			} else if (isLoading) {
				// A failed page request undoes its offset change, for example 200 back to 100
				// after paging down, so the next scroll asks for the same page again.
				offset = isToUP ? offset - nbMaxResult : offset + nbMaxResult;
				isLoading = false;
			}
			getParent().splashOFF();
			break;
			
		case GET_FRIENDS_SERIE_STATUS:
			GetFriendsSerieStatusResponse fr = (GetFriendsSerieStatusResponse) msg.getData().getSerializable("RSP");
			if ((fr!=null) && (fr.mapSerieStatus!=null)) {
				footer.findViewById(R.id.container).setVisibility(View.GONE);
				header.findViewById(R.id.container).setVisibility(View.GONE);
				arraylistFriends.clear();
				seriesStatus.clear();
				seriesStatus.putAll(fr.mapSerieStatus);
				// The current player's own status is built from the session's series summary and
				// added under their own id, so they always appear among their friends.
				SerieStatus ss = new SerieStatus();
				ss.rank = CurrentSession.getSerieSummary().rank;
				ss.result = CurrentSession.getSerieSummary().resultPlayer;
				ss.nbTournamentPlayed = CurrentSession.getSerieSummary().nbTournamentPlayed;
				ss.nbPlayerInSerie = CurrentSession.getSerieSummary().nbPlayerSerie;
				ss.trend = CurrentSession.getSerieSummary().trend;
				ss.serie = CurrentSession.getSerieSummary().playerSerie;
				seriesStatus.put(CurrentSession.getPlayerInfo().playerID, ss);
				// The ids are copied from the map and then sorted; the adapter reads rows in this
				// order.
				playerIDs = new ArrayList<Long>(seriesStatus.keySet());
				SerieStatusComparator comparator = new SerieStatusComparator(seriesStatus);
				Collections.sort(playerIDs, comparator);
				adapterFriends.notifyDataSetChanged();
				
				int size = playerIDs.size();
				int i=0,myIndex = -1;
				while (i<size) {
					if (playerIDs.get(i) == CurrentSession.getPlayerInfo().playerID)
						myIndex = i;
					i++;
				}
				// Puts the player's row near the top of the screen with some rows above it; an
				// index of 0 leaves the list where it is.
				if (myIndex>0) {
					listFriends.setSelection(myIndex-3);
					log("scroll to "+(myIndex-3));
				}

			}
			getParent().splashOFF();
			break;
		}
	}

	/**
	 * Fills arraylistFriends from one server window. The separate own entry is added only while
	 * the FRIENDS tab is active. The offset parameter is the server's value and hides the field.
	 */
	private void updateListResults(RankingSeriePlayer list, List<RankingSeriePlayer>listRanking, int size,int offset) {
		if (listRanking==null)
			return;
		if (followed)
			listRanking.add(list);
		footer.findViewById(R.id.container).setVisibility(View.GONE);
		header.findViewById(R.id.container).setVisibility(View.GONE);
		arraylistFriends.clear();
		int i =0,myIndex = -1;
		// Kept for isScrollCompleted, which pages down only while offset + 100 is below this
		// total.
		sizeOfFriends = size;
		log("offset:"+offset);
		log("size:"+sizeOfFriends);
		// Entries with a negative rank sort after the others, and compare as equal among
		// themselves. Non-negative ranks are subtracted directly.
		Collections.sort(listRanking, new Comparator<RankingSeriePlayer>() {
			public int compare(RankingSeriePlayer o1, RankingSeriePlayer o2) {
				if (o1.rank<0 || o2.rank<0)
					return (o1.rank<0 ? 1 : 0) - (o2.rank<0 ? 1 : 0);
				return o1.rank - o2.rank;
			}
		});
		// With offset 100 and 350 rows, 200 < 350 shows the footer and offset > 0 shows the
		// header.
		if (offset + nbMaxResult<sizeOfFriends)
			footer.findViewById(R.id.container).setVisibility(View.VISIBLE);
		if (offset>0)
			header.findViewById(R.id.container).setVisibility(View.VISIBLE);
		// arraylistFriends was just cleared, so this only collapses a player listed twice in one
		// answer; the later row takes the earlier row's place.
		for (RankingSeriePlayer p : listRanking) {
			if (!hasElement(p.playerID))
				arraylistFriends.add(p);
			else 
				arraylistFriends.set(getIndex(p.playerID), p);
			if (p.playerID == CurrentSession.getPlayerInfo().playerID)
				myIndex = i;
			i++;
		}
		adapterFriends.notifyDataSetChanged();
		log("isToUp:"+isToUP+"offset:"+offset);
		// The selections follow the request windows. Paging from 0 to 100 loads rows 80 to 219, so
		// row 119, formerly the last shown, sits at list position 40 after the header, and the
		// list stays where it was. Paging from 200 back to 100 puts former row 180 at position
		// 101, and paging from 100 back to 0 puts former row 80 at position 81; selecting 100 or
		// 80 keeps the view near those rows.
		if (isToUP) {
			if (offset>0)
				listFriends.setSelection(40 - visibleItemCount + 2);
			else
				listFriends.setSelection(0);
		} else {
			if (offset>0)
				listFriends.setSelection(100);
			else
				listFriends.setSelection(80);
		}
		isLoading = false;
		// If the current player's row is found past the first row, this selection replaces the
		// paging one.
		if (myIndex>0) {
			listFriends.setSelection(myIndex-3);
			log("scroll to "+(myIndex-3));
		}
	}

	/**
	 * Orders friend ids by series, then by rank with the lowest first, then by pseudo using the
	 * locale Collator. When either player is missing from CachePlayer, equal ranks compare as
	 * equal.
	 */
	public class SerieStatusComparator implements Comparator<Long> 
	{
		private Map<Long, SerieStatus> seriesStatus;
		public SerieStatusComparator(Map<Long, SerieStatus> seriesStatus) {
			this.seriesStatus = seriesStatus;
		}
		@Override
		public int compare(Long o1, Long o2) {
			SerieStatus s1 = seriesStatus.get(o1);
			SerieStatus s2 = seriesStatus.get(o2);
			// Changes the shared SerieStatus objects themselves: rank -1 becomes
			// Integer.MAX_VALUE, so unranked players sort last within their series, and the
			// adapter later reads the changed value.
			if (s1.rank==-1)
				s1.rank=Integer.MAX_VALUE;
			if (s2.rank==-1)
				s2.rank=Integer.MAX_VALUE;
			int serieCompare = Utils.compareSerieToOtherSerie(s1.serie, s2.serie);
			if (serieCompare!=0)
				return serieCompare;
			else {
				if (s1.rank>s2.rank)
					return 1;
				else if (s1.rank<s2.rank)
					return -1;
				else {
					PlayerLight p1 = CachePlayer.getPlayerWithID(o1);
					PlayerLight p2 = CachePlayer.getPlayerWithID(o2);
					if ((p1==null) || (p2==null))
						return 0;
					else {
						return  Collator.getInstance().compare(p1.pseudo, p2.pseudo);
					}
				}
			}		
		}
	}

}
