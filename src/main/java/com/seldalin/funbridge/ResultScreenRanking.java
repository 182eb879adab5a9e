/*
 * Shows a tournament ranking as a paged list of player rows, fetched from the server. Two toggle
 * tabs set the `all` flag (the all-players ordering versus orderFinished) and the `followed` flag
 * (friends only). Each toggle restyles its tab, clears the rows and sends a new request through
 * getResultForTournament. The reply comes back asynchronously through the parent activity's
 * handler to onHandle, which replaces the rows, adopts the server's offset and total, shows the
 * loading header or footer and positions the list. When scrolling stops at an edge,
 * isScrollCompleted moves the offset by one page and requests again; the handler listener is
 * registered only between onResume and onPause.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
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
import cache.CachePlayer;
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
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.GetResultForTournamentResponse;

import webservices.ResultTournamentPlayer;
import webservices.Tournament;

public class ResultScreenRanking extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener,AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
	/**
	 * Rows currently shown; each server reply replaces the whole list rather than appending to it.
	 */
	private List<ResultTournamentPlayer> setPlayers = new ArrayList<ResultTournamentPlayer>();
	
	private ListView listPlayers;
	
	private String tournamentIDstr;
	private long categoryID;
	private int resultType;
	/**
	 * Set when a scroll-triggered page request starts and cleared when a reply is handled, so
	 * repeated edge scrolls do not send duplicate requests.
	 */
	private boolean isLoading = false;
	/**
	 * Total row count the server reports for the current filters; used to decide whether a later
	 * page exists.
	 */
	private int sizeOfFriends = 0;
    /**
     * Last scroll window reported by onScroll, read by isScrollCompleted.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    private int currentScrollState;
    private boolean followed = false;
    /**
     * True when the "All" tab is active; false makes requests send orderFinished=true.
     */
    private boolean all = true;

	private TextView text1;
	private TextView text2;
	private TextView check1;
	private TextView check2;
	private ViewGroup tab1;
	private ViewGroup tab2;
	
	private View header;
	private View footer;
	
	private TextView emptyText;
	
	/**
	 * Start offset of the current page; -1 is sent to the server as-is, and each reply overwrites
	 * it with the offset the server returns.
	 */
	private int offset = -1;
	private boolean isFromArchives = false;
	/**
	 * Deal count of the tournament, 100 unless a Tournament argument supplies it; rows with fewer
	 * played deals are shown in red.
	 */
	private int countDeal = 100;
	private static final int nbMaxResult = 100;
	/**
	 * Chooses how onHandle positions the list: true after a reset or a forward page, false after
	 * paging back.
	 */
	private boolean isToUP = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Arguments are optional; without them the ids stay null or 0 and `all` stays true.
		if ( getArguments() != null)
		{
			tournamentIDstr = getArguments().getString("tournamentIDstr");
			categoryID = getArguments().getLong("categoryID");
			resultType = getArguments().getInt("resultType");
			isFromArchives = getArguments().getBoolean("isFromArchives", false);
			Tournament t = (Tournament) getArguments().getSerializable("tournament");
			if ( t != null)
			{
				countDeal = t.countDeal;
			}
			// A tournament that reports a positive nbTotalPlayer opens on the finished ordering
			// rather than "All".
			if ( t != null && t.nbTotalPlayer > 0)
				all = false;
		}

		// global, _mContext and _mInflater are inherited fields; the adapter uses _mContext and
		// _mInflater to build rows.
		global = inflater.inflate(R.layout.resultscreen_ranking, container, false);
		_mContext = getActivity();
		_mInflater = inflater;
		
		global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		
		listPlayers = (ListView)global.findViewById(R.id.resultscreen_ranking_listPlayers);
		// Shown while the adapter is empty; the select methods set its message to match the active
		// filters.
		listPlayers.setEmptyView(global.findViewById(R.id.resultscreen_ranking_empty));
		
		emptyText = (TextView) global.findViewById(R.id.resultscreen_ranking_empty_text);
		
		listPlayers.setOnScrollListener(this);
		listPlayers.setOnItemClickListener(this);
		
		View vSwitch =global.findViewById(R.id.resultscreen_ranking_tabbar);
		tab1 = (ViewGroup)vSwitch.findViewById(R.id.resultscreen_ranking_tab1);
		text1 = (TextView)tab1.findViewById(R.id.resultscreen_ranking_tab_legend);
		check1 = (TextView)tab1.findViewById(R.id.resultscreen_ranking_tab_check);
		tab1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each tab toggles its own flag and reloads from offset -1.
				selectDealsPlayed(!all, -1);
			}
		});
		
		tab2 = (ViewGroup)vSwitch.findViewById(R.id.resultscreen_ranking_tab2);
		text2 = (TextView)tab2.findViewById(R.id.resultscreen_ranking_tab_legend);
		check2 = (TextView)tab2.findViewById(R.id.resultscreen_ranking_tab_check);
		tab2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectFollowed(!followed, -1);
			}
		});
		
		View legendSerie = global.findViewById(R.id.resultscreen_ranking_legend_serie);
		// Category 8 swaps the serie legend for the series subtitle; the adapter also hides each
		// row's serie icon for this category.
		if ( categoryID == 8L)
		{
			legendSerie.setVisibility(View.GONE);
			global.findViewById(R.id.resultscreen_ranking_subtitleseries).setVisibility(View.VISIBLE);
		}
		else
			legendSerie.setVisibility(View.VISIBLE);
		
		global.findViewById(R.id.resultscreen_ranking_legend_dealsplayed).setVisibility(View.VISIBLE);
		global.findViewById(R.id.resultscreen_ranking_tab1).setVisibility(View.VISIBLE);
		
		// Header and footer share the loading layout and stay hidden until onHandle finds an
		// earlier or later page; the header shifts list positions by one, which onItemClick
		// accounts for.
		header = inflater.inflate(R.layout.series_rank_loading, listPlayers, false);
		footer = inflater.inflate(R.layout.series_rank_loading, listPlayers, false);
		listPlayers.addFooterView(footer);
		listPlayers.addHeaderView(header);
		
		footer.findViewById(R.id.container).setVisibility(View.GONE);
		header.findViewById(R.id.container).setVisibility(View.GONE);
		
		// Header and footer are added before setAdapter, as older Android versions require.
		listPlayers.setAdapter(adapterPlayers);
		
		return global;
	}

	// ----------------------------------------------------------------------------------
	private void selectFollowed(boolean newFriends, int newoffset)
	{
		// Applies the friends filter. Categories 1, 6 and 8 each get their own active (color1) and
		// inactive (color2) styling; any other category keeps the category 1 defaults.
		getParent().splashON();
		int color1 = R.drawable.rect_training_actif;
		int color2 = R.drawable.rect_training_inactif;
		int color1Text = getResources().getColor(R.color.White);
		int color2Text = getResources().getColor(R.color.FunBridgeJauneStroke);
		switch((int)categoryID)
		{
		case 1:
			color1 = R.drawable.rect_training_actif;
			color2Text = getResources().getColor(R.color.FunBridgeJauneStroke);
			color1Text = getResources().getColor(R.color.White);
			color2 = R.drawable.rect_training_inactif;
			break;
		case 6:
			color1 = R.drawable.rect_day_actif;
			color2Text = getResources().getColor(R.color.FunBridgeBleuClairStroke);
			color1Text = getResources().getColor(R.color.White);
			color2 = R.drawable.rect_day_inactif;
			break;
		case 8:
			color1 = R.drawable.rect_serie_actif;
			color1Text = getResources().getColor(R.color.textcolor);
			color2 = R.drawable.rect_serie_inactif;
			color2Text = getResources().getColor(R.color.FunBridgeVertStroke);
			break;			
		};
		followed = newFriends;
		// The check box outline is tinted with the tab's text colour through a MULTIPLY colour
		// filter.
		Drawable d = getResources().getDrawable(R.drawable.rectangle_white_only_stroke_noradius);
		if ( followed)
		{
			tab2.setBackgroundResource(color1);
			text2.setText(getString(R.string.friends));
			text2.setTextColor(color1Text);
			check2.setText(getString(R.string.FBcheck));
			check2.setTextColor(color1Text);
			d.setColorFilter(color1Text, PorterDuff.Mode.MULTIPLY);
		}
		else
		{
			tab2.setBackgroundResource(color2);
			text2.setText(getString(R.string.friends));
			text2.setTextColor(color2Text);
			check2.setText(getString(R.string.FBespace));
			check2.setTextColor(color2Text);
			d.setColorFilter(color2Text, PorterDuff.Mode.MULTIPLY);
		}
		check2.setBackgroundDrawable(d);
		
		// Clearing the rows at once keeps the previous filter's rows from showing while the
		// request is in flight.
		isToUP = true;
		offset = newoffset;
		setPlayers.clear();
		adapterPlayers.notifyDataSetChanged();
		getResultForTournament();
		
		// Turning friends on while the finished ordering is active also calls
		// selectDealsPlayed(true, -1), which switches the first tab back to "All" and sends its
		// own request.
		if ( followed)
		{
			if ( all)
				emptyText.setText(getString(R.string.NofriendsInTournament));
			else
			{
				emptyText.setText(getString(R.string.Nofriendshavefinished));
				selectDealsPlayed(true, -1);
			}
		}
		else if ( all)
			emptyText.setText(getString(R.string.Noresults));
		else
			emptyText.setText(getString(R.string.Noplayershavefinished));	
	}
	// ----------------------------------------------------------------------------------
	private void selectDealsPlayed(boolean newOrder, int newoffset)
	{
		// Same pattern as selectFollowed for the first tab: newOrder true selects "All", false
		// requests the finished ordering. The empty-list message is then picked from both flags.
		getParent().splashON();
		
		int color1 = R.drawable.rect_training_actif;
		int color2 = R.drawable.rect_training_inactif;
		int color1Text = getResources().getColor(R.color.White);
		int color2Text = getResources().getColor(R.color.FunBridgeJauneStroke);
		switch((int)categoryID)
		{
		case 1:
			color1 = R.drawable.rect_training_actif;
			color2Text = getResources().getColor(R.color.FunBridgeJauneStroke);
			color1Text = getResources().getColor(R.color.White);
			color2 = R.drawable.rect_training_inactif;
			break;
		case 6:
			color1 = R.drawable.rect_day_actif;
			color2Text = getResources().getColor(R.color.FunBridgeBleuClairStroke);
			color1Text = getResources().getColor(R.color.White);
			color2 = R.drawable.rect_day_inactif;
			break;
		case 8:
			color1 = R.drawable.rect_serie_actif;
			color1Text = getResources().getColor(R.color.textcolor);
			color2 = R.drawable.rect_serie_inactif;
			color2Text = getResources().getColor(R.color.FunBridgeVertStroke);
			break;			
		};
		
		all = newOrder;
		
		Drawable d = getResources().getDrawable(R.drawable.rectangle_white_only_stroke_noradius);
		if ( all)
		{
			tab1.setBackgroundResource(color1);
			text1.setText(getString(R.string.All));
			text1.setTextColor(color1Text);
			check1.setText(getString(R.string.FBcheck));
			check1.setTextColor(color1Text);
			d.setColorFilter(color1Text, PorterDuff.Mode.MULTIPLY);
		}
		else
		{
			tab1.setBackgroundResource(color2);
			text1.setText(getString(R.string.All));
			text1.setTextColor(color2Text);
			check1.setText(getString(R.string.FBespace));
			check1.setTextColor(color2Text);
			d.setColorFilter(color2Text, PorterDuff.Mode.MULTIPLY);
		}
		check1.setBackgroundDrawable(d);
		
		isToUP = true;
		offset = newoffset;
		setPlayers.clear();
		adapterPlayers.notifyDataSetChanged();
		getResultForTournament();
		
		if ( followed)
		{
			if ( all)
				emptyText.setText(getString(R.string.NofriendsInTournament));
			else
			{
				emptyText.setText(getString(R.string.Nofriendshavefinished));
			}
		}
		else if ( all)
			emptyText.setText(getString(R.string.Noresults));
		else
			emptyText.setText(getString(R.string.Noplayershavefinished));
	}
	
	// ----------------------------------------------------------------------------------
	private void getResultForTournament()
	{
		// Builds the request bundle and starts a Communicator, whose reply is delivered to the
		// parent handler as GET_RESULT_FOR_TOURNAMENT. Worked cases: offset -1 sends -1 with 120
		// rows; offset 0 sends 0 with 120; offset 200 sends 180 with 140; offset 150 sends 150
		// with 140.
		getParent().splashON();
		Bundle data = new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		data.putString("tournamentIDstr", tournamentIDstr);
		int newoffset = offset;
		int nbMax = 0;
		if ( offset <= 0)
		{
			newoffset = 0;
			nbMax = nbMaxResult+20;
		}
		else
		{
			// request a margin of 20 results before the page boundary
			if ( offset % 100 == 0)
				newoffset = offset - 20;
			nbMax = nbMaxResult+40;
		}
		// The -1 case is first handled by the branch above so that nbMax becomes 120, then -1 is
		// restored for the server.
		if ( offset == -1)
			newoffset = -1;
		data.putInt("offset", newoffset);
		data.putInt("nbMaxResult", nbMax);
		data.putBoolean("followed", followed);
		// The server flag is the inverse of `all`.
		data.putBoolean("orderFinished", !all);
		data.putLong("categoryID", categoryID);
		(new Communicator<Response<GetResultForTournamentResponse>>(false, data, getParent().getHandler(), URL.Url.GETRESULTFORTOURNAMENT, 
				INTERNAL_MESSAGES.GET_RESULT_FOR_TOURNAMENT, getActivity(), new TypeReference<Response<GetResultForTournamentResponse>>() {})).start();
	}
	
	// ----------------------------------------------------------------------------------
	@Override
	public void onResume()
	{
		super.onResume();
		getParent().registerHandleListener(this);
		// When there are no rows (first display, or the last reply was empty), both tabs are
		// restyled with their current flags and offset, and each call sends its own request.
		if ( setPlayers.isEmpty())
		{
			selectDealsPlayed(all, offset);
			selectFollowed(followed, offset);
		}
	}

	// ----------------------------------------------------------------------------------
	@Override
	public void onPause()
	{
		super.onPause();
		getParent().unregisterHandleListener(this);
	}

	// ----------------------------------------------------------------------------------
	@Override
	public void onHandle(Message msg)
	{
		// msg.what is used as an ordinal index into INTERNAL_MESSAGES.
		switch(INTERNAL_MESSAGES.values()[msg.what])
		{
		case GET_RESULT_FOR_TOURNAMENT:
			GetResultForTournamentResponse grftr = (GetResultForTournamentResponse)msg.getData().getSerializable("RSP");
			// On a null payload only the splash is turned off, and the rows stay as they were.
			if ( grftr != null)
			{
				log("offset:" + grftr.resultTournament.offset);
				log("totalSize:" + grftr.resultTournament.totalSize);
				
				footer.findViewById(R.id.container).setVisibility(View.GONE);
				header.findViewById(R.id.container).setVisibility(View.GONE);

				setPlayers.clear();
				int i=0;
				int myrank = -1;
				// An "offset" entry of -1 in the message data makes the loop record the current
				// player's row index.
				int oldOffset = msg.getData().getInt("offset", 0);
				for( ResultTournamentPlayer rtp : grftr.resultTournament.listResultPlayer)
				{
					setPlayers.add(rtp);
					
					if ( oldOffset == -1 && rtp.playerID == CurrentSession.getPlayerInfo().playerID)
					{
						myrank=i;
					}
					i++;
				}
				// The server's offset and total become the current state and drive the header, the
				// footer and later paging.
				sizeOfFriends = grftr.resultTournament.totalSize;
				offset = grftr.resultTournament.offset;

				// Example: offset 100 with total 250 gives 200 < 250, so the footer is shown; with
				// total 200 it stays hidden.
				if ( offset + nbMaxResult < sizeOfFriends)
					footer.findViewById(R.id.container).setVisibility(View.VISIBLE);
				if ( offset > 0)
					header.findViewById(R.id.container).setVisibility(View.VISIBLE);
				
				adapterPlayers.notifyDataSetChanged();
				
				// After a reset or forward page, a non-zero offset selects position 40 -
				// visibleItemCount + 2 (for example 32 with 10 visible items) and offset 0 goes to
				// the top. After paging back the list lands at 100, or at 80 on the first page.
				if ( isToUP)
				{
					if ( offset > 0)
					{
						listPlayers.setSelection(40 - visibleItemCount + 2);
					}
					else
						listPlayers.setSelection(0);
				}
				else
				{
					if ( offset > 0)
						listPlayers.setSelection(100);
					else
						listPlayers.setSelection(80);
				}
				isLoading = false;
				// This runs after the positioning above, so it overrides it: the list scrolls to
				// three rows above the player's own row.
				if ( myrank>0)
				{
					listPlayers.setSelection(myrank-3);
					log("scroll to " + (myrank-3));
				}
			}
			// The splash is hidden for every GET_RESULT_FOR_TOURNAMENT message, including a null
			// payload.
			getParent().splashOFF();
			break;
		default:
			break;
		}
	}

	// ----------------------------------------------------------------------------------
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// Stores the window only for this list; the counts include the header and footer.
		if ( view.getId() == listPlayers.getId())
		{
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			this.totalItemCount = totalItemCount;
		}
	}

	// ----------------------------------------------------------------------------------
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if ( view.getId() == listPlayers.getId())
		{
			// Edge checks run only when the scroll state changes, not on every scroll frame.
			this.currentScrollState = scrollState;
			this.isScrollCompleted();
		}
	}
	
	// ----------------------------------------------------------------------------------
	private void isScrollCompleted()
	{
		// Bottom edge: the last visible position reaches the item count, scrolling is idle, no
		// load is pending and a later page exists. Example: offset 0 with total 250 requests
		// offset 100.
		if ( this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount && this.currentScrollState == SCROLL_STATE_IDLE && !isLoading
				&& offset + nbMaxResult < sizeOfFriends)
		{
			isLoading = true;
			offset+=nbMaxResult;
			isToUP = true;
			getResultForTournament();
		}
		else if ( currentScrollState == SCROLL_STATE_IDLE && firstVisibleItem == 0 && offset > 0 && !isLoading)
		{
			isLoading = true;
			offset-=nbMaxResult;
			isToUP = false;
			getResultForTournament();
		}
	}
	
	// ----------------------------------------------------------------------------------
	private BaseAdapter adapterPlayers = new BaseAdapter()
	{
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ResultTournamentPlayer rtp = (ResultTournamentPlayer) getItem(position);
			ViewHolderFriends vhf;
			if ( convertView == null)
			{
				convertView = _mInflater.inflate(R.layout.friendselement, parent, false);
				
				vhf = new ViewHolderFriends();
				vhf.pseudo = (TextView)convertView.findViewById(R.id.friendselement_name);
				vhf.avatar = (ImageView) convertView.findViewById(R.id.friendselement_avatar);
				vhf.score = (TextView)convertView.findViewById(R.id.friendselement_score);
				vhf.serie = (ImageView)convertView.findViewById(R.id.friendselement_serie);
				vhf.rank = (TextView)convertView.findViewById(R.id.friendselement_rank);
				vhf.container = convertView.findViewById(R.id.friendselement_container);
				vhf.drapeau = (ImageView) convertView.findViewById(R.id.friendselement_drapeau);
				vhf.dealsplayed = (TextView)convertView.findViewById(R.id.friendselement_dealsplayed);
				vhf.dealsplayedzone = convertView.findViewById(R.id.friendselement_dealsplayedzone);
				convertView.setTag(vhf);
			}
			else
				vhf = (ViewHolderFriends) convertView.getTag();

			// Guests show a generic label, and friends' names are bolded through Html.fromHtml.
			if ( rtp.guest)
				vhf.pseudo.setText(_mContext.getString(R.string.guest));
			else
			{
				if ( CachePlayer.isFriend(rtp.playerID))
					vhf.pseudo.setText(Html.fromHtml("<strong>" + rtp.playerPseudo + "</strong>"));
				else
					vhf.pseudo.setText(rtp.playerPseudo );
			}

			if ( categoryID == 8L)
				vhf.serie.setVisibility(View.GONE);
			else
				vhf.serie.setVisibility(View.VISIBLE);
			
			// Images are loaded through the caches into the row's own views, so each call rewrites
			// everything a recycled row shows.
			CacheAvatar.loadBitmap(_mContext, rtp.playerID, vhf.avatar, rtp.avatarPresent);
			
			CacheSerie.loadBitmap(_mContext, rtp.playerSerie, vhf.serie,false);
			
			CacheDrapeau.loadBitmap(_mContext, rtp.countryCode, vhf.drapeau);
			
			vhf.score.setText(Utils.formatResult(resultType, rtp.result, true, rtp.nbDealPlayed));
			vhf.rank.setText(Utils.formatRank(_mContext, rtp.rank, rtp.nbTotalPlayer,false,false));
			
			vhf.dealsplayedzone.setVisibility(View.VISIBLE);
			vhf.dealsplayed.setText(""+rtp.nbDealPlayed);
			// Rows with fewer deals played than the tournament's count are shown in red.
			if ( rtp.nbDealPlayed<countDeal)
				vhf.dealsplayed.setTextColor(getResources().getColor(R.color.FunBridgeRouge));
			else
				vhf.dealsplayed.setTextColor(getResources().getColor(R.color.textcolor_invert));
			
			// The player's own row gets a category-specific highlight; other rows are reset to
			// transparent because row views are recycled.
			if ( rtp.playerID == CurrentSession.getPlayerInfo().playerID)
			{
				int color = _mContext.getResources().getColor(R.color.FunBridgeJauneTransparent);
				switch((int)categoryID)
				{
				case 6:
					color = _mContext.getResources().getColor(R.color.FunBridgeBleuFonceTransparent);
					break;
				case 8:
					color = _mContext.getResources().getColor(R.color.FunBridgeVertSousbrillance);
					break;
				};
				vhf.container.setBackgroundColor(color);
			}
			else
				vhf.container.setBackgroundColor(Color.TRANSPARENT);

			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			// Every row reports id 0; onItemClick relies on the position instead.
			return 0;
		}
		
		@Override
		public Object getItem(int position)
		{
			return setPlayers.get(position);
		}
		
		@Override
		public int getCount() {
			return setPlayers.size();
		}
		
	};
	
	/**
	 * Holds a row's child views, stored with setTag, so findViewById runs only when a row is first
	 * inflated.
	 */
	private class ViewHolderFriends
	{
		TextView pseudo;
		ImageView avatar;
		TextView score;
		TextView rank;
		View container;
		ImageView serie;
		ImageView drapeau;
		TextView dealsplayed;
		View dealsplayedzone;
	}
	
	// ----------------------------------------------------------------------------------
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		if ( parent.getId() == listPlayers.getId())
		{
			// position 0 is the header view, the last one the footer view
			if ( position < 1 || position > setPlayers.size())
				return;
			// position - 1 skips the header to reach the adapter index.
			ResultTournamentPlayer rtp = (ResultTournamentPlayer)adapterPlayers.getItem(position-1);
			// The player's own row opens ViewMyAccount, and other non-guest rows open ViewAccount
			// with their id and pseudo. Guest rows do nothing.
			if ( rtp.playerID == CurrentSession.getPlayerInfo().playerID)
			{
				Intent intent = new Intent(getActivity(), ViewMyAccount.class);
				startActivityForResult(intent, 42);
			}
			else if ( !rtp.guest && rtp.playerID != CurrentSession.getPlayerInfo().playerID)
			{
				Intent intent = new Intent(getActivity(), ViewAccount.class);
				intent.putExtra("playerID", (rtp.playerID));
				intent.putExtra("pseudo", (rtp.playerPseudo));
				startActivityForResult(intent, 42);
			}
		}		
	}
	
}
