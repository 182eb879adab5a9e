/*
 * Shows, in a dialog fragment, the ranking of every result recorded for one deal of a tournament,
 * under three tabs: all players, grouped by contract, and friends. Choosing a tab resets the
 * paging state and starts a GetResultForDeal thread, which sends a request whose answer comes back
 * through the parent's handler into onHandle; onHandle fills arrayListDeal and the adapter draws
 * it. Scrolling to either end of the list moves offset by 100 and reloads, guarded by isLoading
 * and steered by isToUP. The same handler path carries replay, view-game and report replies, and
 * the report button acts on whichever row the adapter last drew highlighted.
 */
package com.seldalin.funbridge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.CacheAvatar;
import cache.CacheBids;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.URL;
import common.Utils;

import game.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.GetResultForDealResponse;
import responses.ReplayResponse;
import responses.ViewGameResponse;

import signalement.Convertion;

import webservices.ResultAttribut;
import webservices.ResultDeal;
import webservices.Tournament;

public class ResultScreenDeal extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener,AbsListView.OnScrollListener
{
	/**
	 * Page size: offset moves by this much per scroll page, and run() asks for 20 extra rows (a
	 * fifth of it) before offset once offset is past 0.
	 */
	private static final int nbMaxResult = 100;
	private ListView listDeal;
	private View header,footer;
	/**
	 * Rows of the current window only; each successful response replaces the whole list.
	 */
	private List<ResultDeal> arrayListDeal = new ArrayList<ResultDeal>();
	private String dealIDstr;
	private ResultDeal resultDeal;
	/**
	 * Set by selectTab and sent with every request; it also picks the adapter's row layout and the
	 * highlighting rule.
	 */
	private boolean groupByContract = false;
	/**
	 * Values 1, 6 and 8 pick the titles and colours; the response overwrites it with the
	 * tournament's own category.
	 */
	private long categoryID = 1L;
	private TextView title1,title2;
	private TextView replay;
	private View report,legendTous,legendContract;
	/**
	 * Filled from the response attribute "IndexResultPlayer"; in the contract tab it is compared
	 * with the adapter position to highlight a row and drives the scroll target.
	 */
	private Integer currentDealPosition=-1;
	/**
	 * Passed to Utils.formatResult for every row; replaced by the tournament's resultType on each
	 * response.
	 */
	private int resultType = 2;
	private String currentContract=null;
	private ViewGroup tab1,tab2,tab3;
	private TextView text1,text2,text3;
	public enum RANK_TAB {ALL,CONTRACT,FRIENDS};
	private RANK_TAB currentTab=null;
	/**
	 * True only in the friends tab; it is sent with the request and turns off scroll paging in
	 * isScrollCompleted.
	 */
	private boolean followed = false;
	/**
	 * -1 means the first request of a tab and is sent as -1; after a response it holds the offset
	 * the server returned.
	 */
	private int offset = -1;
	/**
	 * Set when a scroll page request starts and cleared by its response, so no second page is
	 * asked for while one is pending.
	 */
	private boolean isLoading = false;
	/**
	 * Total size reported by the response in every tab, not only for friends; it tells whether
	 * rows exist after the current window.
	 */
	private int sizeOfFriends = 0;
	/**
	 * These four values are written by the scroll callbacks and read only by isScrollCompleted.
	 */
	private int firstVisibleItem;
	private int visibleItemCount;
	private int totalItemCount;
	private int currentScrollState;
	/**
	 * True after paging forward at the bottom, false after paging back at the top; it chooses
	 * where the list lands after reload and which way to undo offset when a page request fails.
	 */
	private boolean isToUP = true;
	/**
	 * Last row drawn as highlighted; the report button and the REPORT_DEAL reply both read it.
	 */
	protected ResultDeal currentResultDeal;
	/**
	 * Known only after the first response; the report sends it along.
	 */
	private String tournamentIDstr;
	private Tournament tournament;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The shared fields global, _mContext and _mInflater must be set before any other view
		// work, since the adapter inflates rows through _mInflater.
		global = inflater.inflate(R.layout.resultscreen_deal, container, false);
		_mContext = getActivity();
		_mInflater = inflater;

		legendTous = ((View)global.findViewById(R.id.resultscreen_deal_legend_participants));
		legendContract = ((View)global.findViewById(R.id.resultscreen_deal_legend_contract));

		((View)global.findViewById(R.id.cancel)).setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {		
				cancel();
			}});

		// Arguments must carry dealIDstr, resultDeal, categoryID and tournament; resultDeal and
		// tournament are dereferenced when the first request is built.
		dealIDstr = getArguments().getString("dealIDstr");
		resultDeal = (ResultDeal)getArguments().getSerializable("resultDeal");
		categoryID = getArguments().getLong("categoryID");
		// Initial legend only; selectTab sets both legends again from groupByContract once a tab
		// is chosen.
		if(categoryID == 6L)
		{
			legendContract.setVisibility(View.VISIBLE);
		}
		else
		{
			legendTous.setVisibility(View.VISIBLE);
		}

		tournament = (Tournament)getArguments().getSerializable("tournament");

		listDeal = (ListView)global.findViewById(R.id.resultscreen_deal_listDeal);
		listDeal.setOnScrollListener(this);
		// Header and footer use the same loading layout; their inner containers start hidden and
		// are shown only when rows exist before or after the window.
		header = inflater.inflate(R.layout.series_rank_loading, listDeal, false);
		footer = inflater.inflate(R.layout.series_rank_loading, listDeal, false);
		listDeal.addHeaderView(header);
		listDeal.addFooterView(footer);
		listDeal.setAdapter(adapterDeal);

		title1 = (TextView)global.findViewById(R.id.resultscreen_deal_title1);
		title2 = (TextView)global.findViewById(R.id.resultscreen_deal_title2);
		report = (View)global.findViewById(R.id.report);

		View vSwitch = ((View)global.findViewById(R.id.resultscreen_deal_tabbar));
		tab1 = (ViewGroup)vSwitch.findViewById(R.id.resultscreen_deal_tab1);
		text1 = (TextView)tab1.findViewById(R.id.resultscreen_deal_tab_legend);
		tab1.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {		
				selectTab(RANK_TAB.ALL);
			}});

		tab2 = (ViewGroup)vSwitch.findViewById(R.id.resultscreen_deal_tab2);
		text2 = (TextView)tab2.findViewById(R.id.resultscreen_deal_tab_legend);
		tab2.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {		
				selectTab(RANK_TAB.CONTRACT);
			}});

		tab3 = (ViewGroup)vSwitch.findViewById(R.id.resultscreen_deal_tab3);
		text3 = (TextView)tab3.findViewById(R.id.resultscreen_deal_tab_legend);
		tab3.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {		
				selectTab(RANK_TAB.FRIENDS);
			}});


		replay = (TextView)global.findViewById(R.id.resultscreen_deal_replay);
		replay.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// Replay needs a deal id; the reply arrives in onHandle as REPLAY, which opens the
				// game screen.
				if(resultDeal != null && resultDeal.dealIDstr != null)
				{
					Bundle data = new Bundle();
					data.putString("sessionId", CurrentSession.getSessionID());
					data.putString("dealIDstr",resultDeal.dealIDstr);
					data.putLong("categoryID", categoryID);
					// Convention settings come from the "FunBridgePreferences" store, defaulting
					// to 0 or an empty string when not saved.
					SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
					data.putInt("conventionProfil", prefs.getInt("convention", 0));
					data.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
					data.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
					data.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));

					new Communicator<>(false, data, getParent().getHandler(), URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY, getActivity(), new TypeReference<Response<ReplayResponse>>() {}).start();
				}
			}});

		report.setOnClickListener(new ViewGameForReport());

		((View)footer.findViewById(R.id.container)).setVisibility(View.GONE);
		((View)header.findViewById(R.id.container)).setVisibility(View.GONE);

		return global;
	}

	/**
	 * A second click on the active tab does nothing; otherwise the tab is styled, the list is
	 * emptied and a fresh first page is requested.
	 */
	private void selectTab(RANK_TAB tab)
	{
		if(tab != currentTab)
		{
			getParent().splashON();
			// Defaults equal the category 1 colours, so any category other than 6 or 8 looks like
			// training.
			int on = R.drawable.rect_training_actif;
			int off = R.drawable.rect_training_inactif;
			int color_on = getResources().getColor(R.color.White);
			int color_off = getResources().getColor(R.color.FunBridgeJauneStroke);
			switch((int)categoryID)
			{
			case 1:
				on = R.drawable.rect_training_actif;
				color_on = getResources().getColor(R.color.White);
				color_off = getResources().getColor(R.color.FunBridgeJauneStroke);
				off = R.drawable.rect_training_inactif;
				break;
			case 6:
				on = R.drawable.rect_day_actif;
				color_on = getResources().getColor(R.color.White);
				color_off = getResources().getColor(R.color.FunBridgeBleuClairStroke);
				off = R.drawable.rect_day_inactif;
				break;
			case 8:
				on = R.drawable.rect_serie_actif;
				color_on = getResources().getColor(R.color.textcolor);
				color_off = getResources().getColor(R.color.FunBridgeVertStroke);
				off = R.drawable.rect_serie_inactif;
				break;

			}
			switch(tab)
			{
			case ALL:
				followed = false;
				groupByContract = false;
				tab1.setBackgroundResource(on);
				tab2.setBackgroundResource(off);
				tab3.setBackgroundResource(off);
				// The active tab gets the FBcheck string appended to its label and the active
				// colour; the other two get plain labels.
				text1.setText(getString(R.string.generalRanking)+" " + getString(R.string.FBcheck));
				text2.setText(getString(R.string.Contract));
				text3.setText(getString(R.string.friends));
				text1.setTextColor(color_on);
				text2.setTextColor(color_off);
				text3.setTextColor(color_off);
				break;
			case CONTRACT:
				groupByContract = true;
				followed = false;
				tab1.setBackgroundResource(off);
				tab2.setBackgroundResource(on);
				tab3.setBackgroundResource(off);
				text1.setText(getString(R.string.generalRanking));
				text2.setText(getString(R.string.Contract)+" " + getString(R.string.FBcheck));
				text3.setText(getString(R.string.friends));
				text1.setTextColor(color_off);
				text2.setTextColor(color_on);
				text3.setTextColor(color_off);
				break;
			case FRIENDS:
				followed = true;
				groupByContract = false;
				tab1.setBackgroundResource(off);
				tab2.setBackgroundResource(off);
				tab3.setBackgroundResource(on);
				text1.setText(getString(R.string.generalRanking));
				text2.setText(getString(R.string.Contract));
				text3.setText(getString(R.string.friends)+" " + getString(R.string.FBcheck));
				text1.setTextColor(color_off);
				text2.setTextColor(color_off);
				text3.setTextColor(color_on);
				break;
			}
			
			// offset -1 makes the next request the first of the tab, and clearing the list first
			// keeps rows of the old tab off screen while loading.
			offset = -1;
			currentTab = tab;
			arrayListDeal.clear();
			adapterDeal.notifyDataSetChanged();
			new GetResultForDeal(dealIDstr,resultDeal).start();
			if(groupByContract)
			{
				legendContract.setVisibility(View.VISIBLE);
				legendTous.setVisibility(View.GONE);
			}
			else
			{
				legendContract.setVisibility(View.GONE);
				legendTous.setVisibility(View.VISIBLE);				
			}
		}
	}

	/**
	 * Registering here and removing in onPause means replies are handled only while the fragment
	 * is resumed.
	 */
	public void onResume()
	{
		super.onResume();
		getParent().registerHandleListener(this);
		// Only the first resume picks a tab: category 6 opens on contracts, every other category
		// on all players; later resumes keep the current tab and rows.
		if(currentTab == null)
		{
			selectTab((categoryID == 6L) ? RANK_TAB.CONTRACT : RANK_TAB.ALL);
		}
	}
	public void onPause()
	{
		super.onPause();
		getParent().unregisterHandleListener(this);
	}
	/**
	 * msg.what is an ordinal of INTERNAL_MESSAGES, and each reply object is read from the "RSP"
	 * entry of the message data.
	 */
	public void onHandle(Message msg)
	{
		ViewGameResponse vgr;
		switch(INTERNAL_MESSAGES.values()[msg.what])
		{
		// Reply to the report button: the game is turned into PBN, with the flag true when the
		// highlighted row's resultType is 2, and sent to argineReport together with
		// currentResultDeal and tournament details.
		case REPORT_DEAL:
			vgr = (ViewGameResponse)msg.getData().getSerializable("RSP");
			if(vgr != null && vgr.gameView != null && vgr.gameView.game != null)
			{
				String pbn = Convertion.dealToPBN(vgr.gameView.game,currentResultDeal.resultType == 2,CurrentSession.getPlayerInfo().pseudo);
				log("pbn:"+pbn);
				argineReport(CurrentSession.getPlayerInfo().playerID, vgr.gameView.game.conventionValue,vgr.gameView.game.conventionProfil,categoryID,tournamentIDstr,currentResultDeal.dealIndex,tournament.engineVersion,pbn,vgr.gameView.game.contract,vgr.gameView.game.dealIDstr,currentResultDeal.nbTricks,vgr.gameView.game.cardsConventionValue,vgr.gameView.game.cardsConventionProfil);
			}
			break;
		case REPLAY:
			ReplayResponse gfdir = (ReplayResponse)msg.getData().getSerializable("RSP");
			if(gfdir != null)
			{
				Intent intent = new Intent(getActivity(), GameActivity.class);
				intent.putExtra("isReplay", true);
				intent.putExtra("isFromResults", true);
				intent.putExtra("tableTournament", gfdir.tableTournament);
				// Request code 42 is also used for the account screens.
				startActivityForResult(intent, 42);
			}
			break;
		case GET_RESULT_FOR_DEAL:
			// The splash is hidden before the null check, so a failed response also removes it.
			getParent().splashOFF();
			GetResultForDealResponse grfdr = (GetResultForDealResponse)msg.getData().getSerializable("RSP");
			if(grfdr != null)
			{
				((View)footer.findViewById(R.id.container)).setVisibility(View.GONE);
				((View)header.findViewById(R.id.container)).setVisibility(View.GONE);
				// The server's tournament data replaces the category, result type and tournament
				// id taken from the arguments.
				categoryID = grfdr.resultDealTournament.tournament.categoryID;
				resultType = grfdr.resultDealTournament.tournament.resultType;
				tournamentIDstr = grfdr.resultDealTournament.tournament.tourIDstr;

				arrayListDeal.clear();
				// myinternalrank is the index of the current player's row in this window, or -1
				// when absent.
				int i=0; int myinternalrank = -1;
				for(ResultDeal rd : grfdr.resultDealTournament.listResultDeal)
				{
					arrayListDeal.add(rd);
					if(rd.playerID == CurrentSession.getPlayerInfo().playerID)myinternalrank = i;
					i++;
				}
				// Example: offset 100 and total 250 gives 200 < 250, so the footer shows; offset
				// 100 > 0 also shows the header.
				offset = grfdr.resultDealTournament.offset;
				sizeOfFriends = grfdr.resultDealTournament.totalSize;
				log("offset:"+offset);
				log("size:"+sizeOfFriends);
				if((offset + nbMaxResult) < sizeOfFriends)
				{
					((View)footer.findViewById(R.id.container)).setVisibility(View.VISIBLE);
				}
				if(offset > 0)
				{
					((View)header.findViewById(R.id.container)).setVisibility(View.VISIBLE);
				}				
				// Attributes are matched by key ignoring case; a non-numeric "IndexResultPlayer"
				// value leaves currentDealPosition unchanged.
				for(ResultAttribut ra : grfdr.resultDealTournament.attributes)
				{
					if(ra.key.equalsIgnoreCase("IndexResultPlayer"))
					{
						try
						{
							currentDealPosition = Integer.valueOf(ra.value);
						}
						catch(Exception e) {};
					}
					if(ra.key.equalsIgnoreCase("PlayerContract"))
					{
						try
						{
							currentContract = ra.value;
						}
						catch(Exception e) {};
					}
				}
				adapterDeal.notifyDataSetChanged();
				// Example after a forward page with 8 rows visible: selection 20 - 8 + 2 = 14,
				// about where the old last rows sit, since run() asked for 20 rows before offset.
				if(isToUP)
				{
					if(offset > 0)
						listDeal.setSelection(20-visibleItemCount+2);
					else
						listDeal.setSelection(0);
				}
				else
				{
					if(offset > 0)
						listDeal.setSelection(100);
					else
						listDeal.setSelection(80);
				}
				isLoading = false;
				// These selections run after the ones above and replace them: the contract tab
				// jumps to the row before currentDealPosition, other tabs to three rows above the
				// player's row when it is past index 0.
				if(groupByContract)
				{
					listDeal.setSelection(currentDealPosition-1);
				}
				else
				{
					if(myinternalrank > 0)
					{
						listDeal.setSelection(myinternalrank-3);
						log("scroll to "+(myinternalrank-3));
					}
				}
			}
			else if(isLoading)
			{
				offset += isToUP ? -nbMaxResult : nbMaxResult;
				isLoading = false;
			}
			break;
		}
	}

	/**
	 * Rows come from arrayListDeal; drawing the highlighted row also sets currentResultDeal and
	 * the report button state.
	 */
	private BaseAdapter adapterDeal = new BaseAdapter() {

		public View getView (int position, View convertView, ViewGroup parent)
		{
			ViewHolderDeal vhd;
			ResultDeal rd = (ResultDeal)getItem(position);
			if(rd != null)
			{
				// Type 0 (contract tab) uses the "_on" layout and type 1 the "_off" layout; the
				// list recycles views within one type, so the tag holds a holder built from the
				// same layout.
				if(getItemViewType(position) == 0)
				{
					if (convertView == null)
					{
						convertView = _mInflater.inflate(R.layout.resultscreen_element_grfd_on, parent, false);
						vhd = new ViewHolderDeal();
						vhd.contract = (ImageView)convertView.findViewById(R.id.resultscreen_element_deal_contract);
						vhd.declarer = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_declarer);
						vhd.rank = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_rank);
						vhd.score = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_score);
						vhd.container = convertView.findViewById(R.id.resultscreen_element_grfd_container);
						vhd.pseudo = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_pseudo);
						vhd.result = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_result);
						vhd.tricks = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_tricks);
						vhd.avatar = (ImageView)convertView.findViewById(R.id.resultscreen_element_deal_avatar);
						vhd.nbPlayers = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_players);
						convertView.setTag(vhd);
					}
					else
					{
						vhd = (ViewHolderDeal)convertView.getTag();
					}
				}
				else
				{
					
					if (convertView == null)
					{
						convertView = _mInflater.inflate(R.layout.resultscreen_element_grfd_off, parent, false);
						vhd = new ViewHolderDeal();
						vhd.contract = (ImageView)convertView.findViewById(R.id.resultscreen_element_deal_contract);
						vhd.declarer = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_declarer);
						vhd.rank = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_rank);
						vhd.score = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_score);
						vhd.container = convertView.findViewById(R.id.resultscreen_element_grfd_container);
						vhd.pseudo = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_pseudo);
						vhd.result = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_result);
						vhd.tricks = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_tricks);
						vhd.avatar = (ImageView)convertView.findViewById(R.id.resultscreen_element_deal_avatar);
						vhd.nbPlayers = (TextView)convertView.findViewById(R.id.resultscreen_element_deal_players);
						convertView.setTag(vhd);
					}
					else
					{
						vhd = (ViewHolderDeal)convertView.getTag();
					}

				}
				// Rank -1 marks an unranked player and shows the short not-ranked text.
				if(rd.rank==-1)
				{
					vhd.rank.setText(_mContext.getString(R.string.notrankedshort));
				}
				else
				{
					vhd.rank.setText(""+rd.rank);
				}
				// Score -32000 marks a forfeit: forfeit image, blank declarer, tricks and score,
				// and no click.
				if(rd.score==-32000)
				{
					vhd.contract.setImageResource(R.drawable.forfait);
					vhd.declarer.setText("");
					vhd.tricks.setText("");
					convertView.setOnClickListener(null);
					vhd.score.setText("");
				}
				else
				{
					CacheBids.loadBitmap(_mContext, rd.contract, vhd.contract);
					Utils.formatNbTricks(_mContext,vhd.tricks,rd.nbTricks, rd.declarer, rd.contract);
					// A passed-out contract ("PA") does not open the game. The listener of a recycled
					// row is cleared.
					if(!"PA".equalsIgnoreCase(rd.contract))
					{
						convertView.setOnClickListener(new ViewGame(rd));			
					}
					else
					{
						convertView.setOnClickListener(null);
					}
					vhd.score.setText(""+rd.score);
					vhd.declarer.setText(Utils.formatDeclarer(rd.declarer,_mContext));
				}
				// Guests show a fixed label and the default avatar; the contract tab shows no
				// avatar.
				if(rd.guest)
				{
					vhd.pseudo.setText(_mContext.getString(R.string.guestUpper));
					vhd.avatar.setImageResource(R.drawable.avatar);
				}
				else
				{
					vhd.pseudo.setText(rd.playerPseudo);
					if(groupByContract)
					{
						vhd.avatar.setImageDrawable(null);
					}
					else
					{
						CacheAvatar.loadBitmap(_mContext, rd.playerID, vhd.avatar, rd.avatarPresent);
					}
				}
				vhd.result.setText(Utils.formatResult(resultType, rd.result, true, rd.dealIndex));
				// The name opens an account screen only outside the contract tab and for
				// non-guests; the listener is cleared otherwise because rows are recycled.
				if(!groupByContract && !rd.guest)
				{
					vhd.pseudo.setOnClickListener(new LaunchVisitCard(rd.playerID,rd.playerPseudo));
				}
				else
				{
					vhd.pseudo.setOnClickListener(null);
				}
				vhd.nbPlayers.setText(""+rd.nbPlayerSameGame);

				// The contract tab highlights by position, the other tabs the current player's own
				// row.
				if(	(groupByContract && position==currentDealPosition) || 
					(!groupByContract && rd.playerID==CurrentSession.getPlayerInfo().playerID))
				{
					int color = _mContext.getResources().getColor(R.color.FunBridgeJauneTransparent);
					switch((int)categoryID)
					{
						case 1:
							color = _mContext.getResources().getColor(R.color.FunBridgeJauneTransparent);
							break;
						case 6:
							color = _mContext.getResources().getColor(R.color.FunBridgeBleuFonceTransparent);
							break;
						case 8:
							color = _mContext.getResources().getColor(R.color.FunBridgeVertSousbrillance);
							break;
					}
					vhd.container.setBackgroundColor(color);
					vhd.tricks.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
					vhd.result.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
					if(groupByContract && currentContract != null && currentContract.length()>0)
					{
						CacheBids.loadBitmap(_mContext, currentContract, vhd.contract);
					}
					// The report button is dimmed with the hide20 animation and disabled when the
					// highlighted row is a forfeit.
					currentResultDeal = rd;
					if(rd.score == -32000)
					{
						report.setEnabled(false);
						report.startAnimation(AnimationUtils.loadAnimation(_mContext, R.anim.hide20));
					}
					else
					{
						report.setEnabled(true);
						report.clearAnimation();
					}
				}
				else
				{
					// Clears a highlight left on a recycled row.
					vhd.container.setBackgroundColor(0);
				}
			}
			return convertView;
		}
		
		@Override
		public int getViewTypeCount()
		{
			return 2;
		}
		
		// The type depends on the tab only, so all rows of a list share one type.
		public int getItemViewType(int position)
		{
			return (groupByContract)?0:1;
		}
		
		public long getItemId(int position)
		{
			return 0;
		}

		public Object getItem(int position)
		{
			if(position>=0 && position<arrayListDeal.size())
			{
				return arrayListDeal.get(position);
			}
			else
			{
				return null;
			}
		}

		public int getCount()
		{
			return arrayListDeal.size();
		}
	};

	/**
	 * Values are stored only for listDeal; totalItemCount includes header and footer.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		if(view.getId()== listDeal.getId())
		{
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			this.totalItemCount = totalItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(view.getId() == listDeal.getId())
		{
			currentScrollState = scrollState;
			this.isScrollCompleted();
		}
	}


	/**
	 * Paging is off in the friends tab; with the list idle and no request pending it pages forward
	 * at the bottom when more rows exist, or back at the top when offset is past 0.
	 */
	private void isScrollCompleted() {
		if(followed)return;
		// Example: offset 0, total 250, last row reached while idle: offset becomes 100 and the
		// next window is requested.
		if ( (firstVisibleItem + visibleItemCount >= totalItemCount) && currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading && (offset + nbMaxResult) < sizeOfFriends) {
			isLoading = true;
			offset += nbMaxResult;
			isToUP = true;
			new GetResultForDeal(dealIDstr,resultDeal).start();
		}
		else
		{
			if (currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem == 0 && offset > 0 && !isLoading) {
				isLoading = true;
				offset -= nbMaxResult;
				isToUP= false;
				new GetResultForDeal(dealIDstr,resultDeal).start();
			}			
		}
	}

	/**
	 * The constructor runs on the calling thread: it sets the titles from the argument
	 * tournament's category and stores dealIDstr and resultDeal in the fragment; run() builds and
	 * sends the request.
	 */
	private class GetResultForDeal extends Thread
	{
		public GetResultForDeal(String sDealIDstr, ResultDeal rd)
		{
			dealIDstr = sDealIDstr;
			switch((int)tournament.categoryID)
			{
			case 1:
				title1.setText(getString(R.string.training));
				break;
			case 6:
				title1.setText(getString(R.string.DayTournament));
				break;
			case 8:
				title1.setText(getString(R.string.RankingTournaments));
				break;
			}
			title2.setText(getString(R.string.Deal)+" "+rd.dealIndex+"/"+tournament.countDeal+" - "+getString(R.string.Ranking));

			resultDeal = rd;
		}
		public void run()
		{
			if(getParent() != null)
			{
				getParent().splashON();
				int newoffset,nbMax;
				// Example: offset -1 sends -1 with 100 rows; offset 0 sends 0 with 100; offset 200
				// sends 180 with 120, overlapping the previous window by 20.
				if(offset <= 0)
				{
					newoffset = 0;
					nbMax = nbMaxResult;
				}
				else
				{
					newoffset = offset - (nbMaxResult/5);
					nbMax = nbMaxResult + (nbMaxResult/5);
				}	
				if(offset == -1)
				{
					newoffset = -1;
				}
				Bundle data = new Bundle();
				data.putString("sessionId", CurrentSession.getSessionID());
				data.putString("dealIDstr",dealIDstr);
				// groupByContract, followed and categoryID are read when run() executes, so they
				// reflect the tab chosen before start().
				data.putBoolean("groupByContract", groupByContract);
				data.putBoolean("followed", followed);
				data.putLong("categoryID", categoryID);
				data.putInt("offset", newoffset);
				data.putInt("nbMaxResult", nbMax);

				new Communicator<>(false, data, getParent().getHandler(), URL.Url.GETRESULTFORDEAL, INTERNAL_MESSAGES.GET_RESULT_FOR_DEAL, getActivity(), new TypeReference<Response<GetResultForDealResponse>>() {}).start();
			}
		}
	}

	/**
	 * Child views of one row, cached in its tag so recycled rows skip findViewById.
	 */
	private class ViewHolderDeal
	{
		ImageView contract,avatar;
		TextView declarer,rank,score,pseudo,result,tricks,nbPlayers;
		View container;
	}

	/**
	 * Opens the player's own account screen when the id is the current player's, otherwise the
	 * other player's account with id and pseudo.
	 */
	private class LaunchVisitCard implements View.OnClickListener {

		private long playerID;
		private String pseudo;
		public LaunchVisitCard(long plID,String ps)
		{
			playerID=plID;
			pseudo = ps;
		}

		public void onClick(View v) {


			if(playerID == CurrentSession.getPlayerInfo().playerID)
			{
				Intent intent = new Intent(getActivity(), ViewMyAccount.class);
				startActivityForResult(intent, 42);
			}
			else
			{
				Intent intent = new Intent(getActivity(), ViewAccount.class);
				intent.putExtra("playerID",playerID);
				intent.putExtra("pseudo",pseudo);
				startActivityForResult(intent, 42);
			}
		}

	}
	/**
	 * Asks for the game behind a row: by game id when one exists, otherwise by deal, score and
	 * contract; the reply is posted as VIEW_GAME or VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT.
	 */
	private class ViewGame implements View.OnClickListener {

		private ResultDeal rd;
		public ViewGame(ResultDeal result)
		{
			rd = result;
		}
		public void onClick(View v) {
			Bundle data;
			data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			// The deal label, result and score text are added only when both tournament and
			// resultDeal are known.
			if(tournament != null && resultDeal != null)
			{
				String deal = getString(R.string.Deal)+" : "+resultDeal.dealIndex+"/"+tournament.countDeal;
				data.putString("data", deal);
				data.putInt("resultType", rd.resultType);
				data.putDouble("result", rd.result);
				String score = rd.score+" "+getString(R.string.points);
				data.putString("key", score);
			}

			if(rd.gameIDstr != null && rd.gameIDstr.length()>0)
			{
				data.putString("gameIDstr",rd.gameIDstr);
				data.putLong("categoryID", categoryID);

				new Communicator<>(false, data, getParent().getHandler(), URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME, getActivity(), new TypeReference<Response<ViewGameResponse>>() {}).start();
			}
			else
			{
				data.putString("dealIDstr",dealIDstr);
				data.putLong("score",rd.score);
				data.putString("contract",rd.contract);
				data.putLong("categoryID", categoryID);

				new Communicator<>(false, data, getParent().getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, INTERNAL_MESSAGES.VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT, getActivity(), new TypeReference<Response<ViewGameResponse>>() {}).start();				
			}
		}

	}

	/**
	 * Sends the same two game requests as ViewGame but tags the reply REPORT_DEAL, so onHandle
	 * turns it into a report.
	 */
	private class ViewGameForReport implements View.OnClickListener {

		public ViewGameForReport()
		{
		}
		public void onClick(View v) {
			// vérifier si on a des infos régulieres
			ResultDeal rd = currentResultDeal;

			// Nothing is sent until a highlighted row has been drawn, because only getView sets
			// currentResultDeal.
			if(rd != null)
			{
				Bundle data;
				data = new Bundle();
				data.putString("sessionId", CurrentSession.getSessionID());
				if(tournament != null)
				{
					String deal = getString(R.string.Deal)+" : "+rd.dealIndex+"/"+tournament.countDeal;
					data.putString("data", deal);
					data.putInt("resultType", rd.resultType);
					data.putDouble("result", rd.result);
					String score = rd.score+" "+getString(R.string.points);
					data.putString("key", score);
				}

				if(rd.gameIDstr != null && rd.gameIDstr.length()>0)
				{
					data.putString("gameIDstr",rd.gameIDstr);
					data.putLong("categoryID", categoryID);

					new Communicator<>(false, data, getParent().getHandler(), URL.Url.VIEWGAME, INTERNAL_MESSAGES.REPORT_DEAL, getActivity(), new TypeReference<Response<ViewGameResponse>>() {}).start();
				}
				else
				{
					data.putString("dealIDstr",dealIDstr);
					data.putLong("score",rd.score);
					data.putString("contract",rd.contract);
					data.putLong("categoryID", categoryID);

					new Communicator<>(false, data, getParent().getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, INTERNAL_MESSAGES.REPORT_DEAL, getActivity(), new TypeReference<Response<ViewGameResponse>>() {}).start();				
				}
			}
		}

	}
}
