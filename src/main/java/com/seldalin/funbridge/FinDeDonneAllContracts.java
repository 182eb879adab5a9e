/*
 * Shows the ranking of every result for one deal of a tournament, in three tabs: all players,
 * results grouped by contract, and followed players only. Choosing a tab resets paging and starts
 * a GetResultForDeal thread, which sends the request through a Communicator. The reply comes back
 * through the parent activity's handler as a GET_RESULT_FOR_DEAL message, and onHandle refills
 * arrayListDeal, shows the loading header or footer and scrolls the list. Scrolling to either end
 * of the list triggers isScrollCompleted, which moves offset by one page of 100 and fetches again.
 * The thread, the adapter and the scroll logic share offset, isLoading, groupByContract and
 * followed, and onHandle only gets messages between onResume and onPause.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.CacheAvatar;
import cache.CacheBids;
import cache.CacheDrapeau;
import cache.CacheEntame;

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

import webservices.ResultAttribut;
import webservices.ResultDeal;
import webservices.Tournament;

public class FinDeDonneAllContracts extends FunBridgeDialogFragment
      implements FunBridgeActivity.OnHandleListener, AbsListView.OnScrollListener {
	
	private ViewGroup tab1;
	private TextView text1;
	private ViewGroup tab2;
	private TextView text2;
	private ViewGroup tab3;
	private TextView text3;
	private View legendTous;
	private View legendContract;
	private TextView title;
	/**
	 * Copies of the last values reported by onScroll and onScrollStateChanged; isScrollCompleted
	 * reads them to detect that the list sits at its top or bottom.
	 */
	private int currentScrollState;
	private int firstVisibleItem;
	private int visibleItemCount;
	private int totalItemCount;
	private ListView listDeal;
	/**
	 * Rows of the page currently shown; each reply replaces the whole list and does not append to
	 * it.
	 */
	private List<ResultDeal> arrayListDeal = new ArrayList<ResultDeal>();
	private boolean groupByContract = false;
	/**
	 * Picks the tab and highlight colours (6 and 8 have their own, anything else uses the
	 * default); it starts from the arguments and is overwritten by the category of each reply.
	 */
	private long categoryID = 1;
	/**
	 * Row index of the player's own result, read from the "IndexResultPlayer" attribute; in the
	 * contract tab it picks the highlighted row and the scroll target.
	 */
	private Integer currentDealPosition = -1;
	/**
	 * Passed to Utils.formatResult for every row; each reply overwrites this starting value with
	 * the tournament's own result type.
	 */
	private int resultType = 2;
	/**
	 * Contract from the "PlayerContract" attribute, drawn on the highlighted row in the contract
	 * tab.
	 */
	private String currentContract = null;
	private Tournament tournament;
	private ResultDeal resultDeal;
	protected ResultDeal currentResultDeal;
	private String dealIDstr;
	/**
	 * Stays null until the first selectTab call, so onResume loads the default tab only once;
	 * selectTab reloads only when the tab changes.
	 */
	private RANK_TAB currentTab = null;
	/**
	 * True only for the FRIENDS tab; sent as the "followed" flag and turns off scroll paging.
	 */
	private boolean followed = false;
	/**
	 * Index of the first result of the current page; -1 means no page is loaded yet and is sent as
	 * is so the server picks the first page.
	 */
	private int offset = -1;
	private boolean isLoading = false;
	/**
	 * Offset of the last page that loaded, restored when a paging request gets no response.
	 */
	private int lastOffset = -1;
	/**
	 * Total result count from the last reply; paging stops once offset + 100 reaches it.
	 */
	private int sizeOfFriends = 0;
	/**
	 * True after paging forward and false after paging back; onHandle uses it to choose where to
	 * scroll.
	 */
	private boolean isToUP = true;
	private View header;
	private View footer;
	/**
	 * Page size, both for requests and for the paging steps in isScrollCompleted.
	 */
	private static final int nbMaxResult = 100;
	private boolean displayContractsRanking = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.findedonneallcontracts, container, false);
		_mContext = getActivity();
		_mInflater = inflater;
		legendTous = global.findViewById(R.id.findedonneallcontracts_legend_participants);
		legendContract = global.findViewById(R.id.findedonneallcontracts_legend_contract);
		global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		// The arguments must contain dealIDstr, resultDeal, categoryID and tournament;
		// GetResultForDeal reads resultDeal.dealIndex and tournament.countDeal without a null
		// check.
		dealIDstr = getArguments().getString("dealIDstr");
		resultDeal = (ResultDeal) getArguments().getSerializable("resultDeal");
		categoryID = getArguments().getLong("categoryID");
		// The flag is optional; when it is missing the players tab is the default.
		if(getArguments().containsKey("displayContractsRanking") && getArguments().getBoolean("displayContractsRanking")) {
			displayContractsRanking = true;
		}
		else {
			displayContractsRanking = false;
		}
		if(displayContractsRanking) {
			legendContract.setVisibility(View.VISIBLE);
		}
		else {
			legendTous.setVisibility(View.VISIBLE);
		}
		tournament = (Tournament) getArguments().getSerializable("tournament");
		listDeal = (ListView) global.findViewById(R.id.findedonneallcontracts_listDeal);
		listDeal.setOnScrollListener(this);
		
		// Header and footer inflate the same loading layout, one for each end of the page, and
		// they are added before setAdapter, as older ListView versions require.
		header = inflater.inflate(R.layout.series_rank_loading, listDeal, false);
		footer = inflater.inflate(R.layout.series_rank_loading, listDeal, false);
		listDeal.addHeaderView(header);
		listDeal.addFooterView(footer);
		
		listDeal.setAdapter(adapterDeal);

		title = (TextView) global.findViewById(R.id.findedonneallcontracts_title);
		View vSwitch = global.findViewById(R.id.findedonneallcontracts_tabbar);
		tab1 = (ViewGroup) vSwitch.findViewById(R.id.findedonneallcontracts_tab1);
		text1 = (TextView) tab1.findViewById(R.id.findedonneallcontracts_tab_legend);
		tab1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectTab(RANK_TAB.ALL);
			}
		});
		tab2 = (ViewGroup) vSwitch.findViewById(R.id.findedonneallcontracts_tab2);
		text2 = (TextView) tab2.findViewById(R.id.findedonneallcontracts_tab_legend);
		tab2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectTab(RANK_TAB.CONTRACT);			
			}
		});
		
		tab3 = (ViewGroup) vSwitch.findViewById(R.id.findedonneallcontracts_tab3);
		text3 = (TextView) tab3.findViewById(R.id.findedonneallcontracts_tab_legend);
		tab3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectTab(RANK_TAB.FRIENDS);			
			}
		});
		// Both loading indicators stay hidden until a reply shows that results exist before or
		// after the current page.
		footer.findViewById(R.id.container).setVisibility(View.GONE);
		header.findViewById(R.id.container).setVisibility(View.GONE);
	
		return global;
	}
	
	/**
	 * Selects the corresponding tab, changing the appearance of the other ones.
	 * Launches a loading if necessary
	 * 
	 * @param tab
	 *            The selected tab. One of ALL, CONTRACT or FRIENDS
	 */
	private void selectTab(RANK_TAB tab) {
		// Tapping the tab that is already active neither restyles nor reloads.
		if (tab != currentTab) {
			getParent().splashON();
			int colorTabON = R.drawable.rect_training_actif;
			int colorTabOFF = R.drawable.rect_training_inactif;
			int colorTextON = getResources().getColor(R.color.White);
			int colorTextOFF = getResources().getColor(R.color.FunBridgeJauneStroke);
			// Category 8 also swaps the active text colour, so the active tab does not use white
			// text there.
			switch ((int) categoryID) {
			case 6:
				colorTabON = R.drawable.rect_day_actif;
				colorTabOFF = R.drawable.rect_day_inactif;
				colorTextON = getResources().getColor(R.color.White);
				colorTextOFF = getResources().getColor(R.color.FunBridgeBleuClairStroke);
				break;
			case 8:
				colorTabON = R.drawable.rect_serie_actif;
				colorTabOFF = R.drawable.rect_serie_inactif;
				colorTextOFF = getResources().getColor(R.color.FunBridgeVertStroke);
				colorTextON = getResources().getColor(R.color.textcolor);
				break;
			default:
				break;
			}
			switch (tab) {
			case CONTRACT:
				groupByContract = true;
				followed = false;
				tab1.setBackgroundResource(colorTabOFF);
				tab2.setBackgroundResource(colorTabON);
				tab3.setBackgroundResource(colorTabOFF);
				text1.setText(getString(R.string.Players));
				text2.setText(getString(R.string.Contracts)+" "+getString(R.string.FBcheck));
				text3.setText(getString(R.string.friends));
				text1.setTextColor(colorTextOFF);
				text2.setTextColor(colorTextON);
				text3.setTextColor(colorTextOFF);
				break;
			case FRIENDS:
				followed = true;
				groupByContract = false;
				tab1.setBackgroundResource(colorTabOFF);
				tab2.setBackgroundResource(colorTabOFF);
				tab3.setBackgroundResource(colorTabON);
				text1.setText(getString(R.string.Players));
				text2.setText(getString(R.string.Contracts));
				text3.setText(getString(R.string.friends)+" "+getString(R.string.FBcheck));
				text1.setTextColor(colorTextOFF);
				text2.setTextColor(colorTextOFF);
				text3.setTextColor(colorTextON);
				break;
			default:
				followed = false;
				groupByContract = false;
				tab1.setBackgroundResource(colorTabON);
				tab2.setBackgroundResource(colorTabOFF);
				tab3.setBackgroundResource(colorTabOFF);
				text1.setText(getString(R.string.Players)+" "+getString(R.string.FBcheck));
				text2.setText(getString(R.string.Contracts));
				text3.setText(getString(R.string.friends));
				text1.setTextColor(colorTextON);
				text2.setTextColor(colorTextOFF);
				text3.setTextColor(colorTextOFF);
			}
			// Resetting offset to -1 and clearing the rows makes the new tab start from its first
			// page with an empty list, so rows from the old tab never show under the new one.
			offset = -1;
			currentTab = tab;
			arrayListDeal.clear();
			adapterDeal.notifyDataSetChanged();
			// The thread's constructor runs here on the UI thread and sets the title; only run()
			// executes on the new thread.
			new GetResultForDeal(dealIDstr, resultDeal).start();
			if (groupByContract) {
				legendContract.setVisibility(View.VISIBLE);
				legendTous.setVisibility(View.GONE);
			} else {
				legendContract.setVisibility(View.GONE);
				legendTous.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getParent().registerHandleListener(this);
		// Registering before the first selectTab means the reply to the first request reaches
		// onHandle.
		if (currentTab == null) selectTab((displayContractsRanking ? RANK_TAB.CONTRACT : RANK_TAB.ALL));
	}

	@Override
	public void onPause() {
		super.onPause();
		// After this no replies reach onHandle, so a request that ends while the fragment is
		// paused leaves the list unchanged.
		getParent().unregisterHandleListener(this);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onHandle(Message msg) {
		// msg.what holds the ordinal of an INTERNAL_MESSAGES value; any message other than REPLAY
		// and GET_RESULT_FOR_DEAL is ignored.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		case REPLAY:
			ReplayResponse rr = (ReplayResponse) msg.getData().getSerializable("RSP");
			if (rr != null) {
				Intent intent = new Intent(getActivity(), GameActivity.class);
				intent.putExtra("isReplay", true);
				intent.putExtra("isFromResults", true);
				intent.putExtra("tableTournament", rr.tableTournament);
				// Opens the game screen in replay mode with the table from the reply; nothing
				// happens when the reply is null.
				startActivityForResult(intent, 42);
			}
			break;
		case GET_RESULT_FOR_DEAL:
		{
			// The splash is hidden before the null check, so it also ends when the request fails.
			getParent().splashOFF();
			GetResultForDealResponse grfdr = (GetResultForDealResponse) msg.getData()
					.getSerializable("RSP");
			if (grfdr != null) {
				header.findViewById(R.id.container).setVisibility(View.GONE);
				footer.findViewById(R.id.container).setVisibility(View.GONE);
				// The reply's category and result type replace the values from the arguments and
				// drive colours and result formatting from then on.
				categoryID = grfdr.resultDealTournament.tournament.categoryID;
				resultType = grfdr.resultDealTournament.tournament.resultType;
				arrayListDeal.clear();
				int i = 0;
				int myinternalrank = -1;
				for (ResultDeal rd : grfdr.resultDealTournament.listResultDeal) {					
					arrayListDeal.add(rd);
					// Records the position in the page of the current player's row, which the
					// scroll at the end uses; it stays -1 if the player is not on this page.
					if(rd.playerID == CurrentSession.getPlayerInfo().playerID) myinternalrank = i;
					i++;
				}
				// lastOffset remembers this page so that a failed paging request can roll back to
				// it.
				offset = grfdr.resultDealTournament.offset;
				lastOffset = offset;
				sizeOfFriends = grfdr.resultDealTournament.totalSize;
				log("offset:" + offset);
				log("size:" + sizeOfFriends);
				// Example: offset 100 with totalSize 350 gives 200 < 350, so the footer shows;
				// offset 100 > 0 also shows the header.
				if (offset + nbMaxResult < sizeOfFriends) footer.findViewById(R.id.container).setVisibility(View.VISIBLE);
				if (offset > 0) header.findViewById(R.id.container).setVisibility(View.VISIBLE);
				for (ResultAttribut ra : grfdr.resultDealTournament.attributes) {
					// A value that fails to parse leaves currentDealPosition at its previous
					// value, and the exception is ignored.
					if (ra.key.equalsIgnoreCase("IndexResultPlayer")) {
						try {
							currentDealPosition = Integer.valueOf(ra.value);
						} catch (Exception e) {
						}
					}
					if (ra.key.equalsIgnoreCase("PlayerContract")) {
						try {
							currentContract = ra.value;
						} catch (Exception e) {
						}
					}
				}
				adapterDeal.notifyDataSetChanged();
				// ListView positions count the header view. After paging forward, the page also
				// holds the 20 rows before offset, so with 8 visible rows the selection goes to 20
				// - 8 + 2 = 14, near the rows seen just before; after paging back, it goes to the
				// end of the new page.
				if (isToUP) {
					if (offset > 0)
						listDeal.setSelection(20 - visibleItemCount + 2);
					else
						listDeal.setSelection(0);
				} else {
					if (offset > 0)
						listDeal.setSelection(nbMaxResult);
					else
						listDeal.setSelection(80);
				}
				isLoading = false;
				// This later setSelection overrides the one above: always in the contract tab, and
				// in the other tabs only when the player's row was found past index 0.
				if (groupByContract)
					listDeal.setSelection(currentDealPosition - 1);
				else {
					if(myinternalrank > 0) {listDeal.setSelection(myinternalrank - 3);log("scroll to "+(myinternalrank - 3));}
				}
			} else if (isLoading) {
				offset = lastOffset;
				isLoading = false;
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Each instance is started once per request, by selectTab and by isScrollCompleted.
	 */
	private class GetResultForDeal extends Thread implements Runnable {

		/**
		 * Runs on the creating thread, which is the UI thread, so updating the title here is
		 * allowed; it also overwrites the fragment's dealIDstr and resultDeal fields.
		 */
		public GetResultForDeal(String dealIdstr, ResultDeal rd) {
			dealIDstr = dealIdstr;
			title.setText(getString(R.string.Deal) + " " + rd.dealIndex + "/" + tournament.countDeal + " - "
					+ getString(R.string.Ranking));
			resultDeal = rd;
		}

		public void run() {
			if (getParent() != null) {
				getParent().splashON();
				// Pages past the first start 20 rows early and ask for 120 rows, so offset 100
				// sends off 80 and max 120; offset 0 sends 0 and 100.
				int off = offset;
				int max = nbMaxResult;
				// past the first page, also fetch the 20 preceding results
				if (offset <= 0) {
					off = 0;
					max = nbMaxResult;
				} else {
					off = offset - 20;
					max = nbMaxResult + 20;
				}
				// The -1 sentinel overrides the 0 set just above, so the first request of a tab
				// always sends -1.
				if (offset == -1) {
					off = -1;
				}
				Bundle data = new Bundle();
				data.putString("sessionId", CurrentSession.getSessionID());
				data.putString("dealIDstr", dealIDstr);
				data.putBoolean("groupByContract", groupByContract);
				data.putBoolean("followed", followed);
				data.putLong("categoryID", categoryID);
				data.putInt("offset", off);
				data.putInt("nbMaxResult", max);
				// The Communicator posts its result to the parent's handler as
				// GET_RESULT_FOR_DEAL, which onHandle receives.
				Communicator<GetResultForDealResponse> communicator = new Communicator<GetResultForDealResponse>(false,
						data, getParent().getHandler(), URL.Url.GETRESULTFORDEAL,
						INTERNAL_MESSAGES.GET_RESULT_FOR_DEAL, getActivity(),
						new TypeReference<Response<GetResultForDealResponse>>() {
						});
				communicator.start();
			}
		}
	}

	/**
	 * Click handler for a result row that asks the server for the game behind that result.
	 */
	private class ViewGame implements View.OnClickListener {

		private ResultDeal rd;

		public ViewGame(ResultDeal rd) {
			this.rd = rd;
		}

		public void onClick(View v) {
			Bundle data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			// The deal caption and score texts are added only when both the tournament and the
			// deal are known.
			if (tournament != null && resultDeal != null) {
				String dealText = getString(R.string.Deal) + " : " + resultDeal.dealIndex + "/"
						+ tournament.countDeal;
				data.putString("data", dealText);
				data.putInt("resultType", rd.resultType);
				data.putDouble("result", rd.result);
				data.putString("key", rd.score + " " + getString(R.string.points));
			}
			// With a game id the game is fetched directly; without one the request names the deal,
			// score and contract so the server can find a matching game.
			if (rd.gameIDstr != null && rd.gameIDstr.length() > 0) {
				data.putString("gameIDstr", rd.gameIDstr);
				data.putLong("categoryID", categoryID);
				Communicator<ViewGameResponse> communicator = new Communicator<ViewGameResponse>(false, data,
						getParent().getHandler(), URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME, getActivity(),
						new TypeReference<Response<ViewGameResponse>>() {
						});
				communicator.start();
			} else {
				data.putString("dealIDstr", dealIDstr);
				data.putLong("score", rd.score);
				data.putString("contract", rd.contract);
				data.putLong("categoryID", categoryID);
				Communicator<ViewGameResponse> communicator = new Communicator<ViewGameResponse>(false, data,
						getParent().getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT,
						INTERNAL_MESSAGES.VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT, getActivity(),
						new TypeReference<Response<ViewGameResponse>>() {
						});
				communicator.start();
			}
		}
	}

	private BaseAdapter adapterDeal = new BaseAdapter() {

		@Override
		public int getViewTypeCount() {
			// The two types match the two row layouts, and every row has the same type at one time
			// because the type depends only on groupByContract.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return groupByContract ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResultDeal rd = (ResultDeal) getItem(position);
			if (rd != null) {
				ViewHolderDeal vhd = null;
				// Both branches build the same holder and differ only in the layout inflated for
				// the contract tab or the other tabs.
				if (getItemViewType(position) == 0) {
					if (convertView == null) {
						convertView = _mInflater.inflate(R.layout.resultscreen_element_grfd_on, parent, false);
						vhd = new ViewHolderDeal();
						vhd.contract = ((ImageView) convertView.findViewById(R.id.resultscreen_element_deal_contract));
						vhd.declarer = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_declarer));
						vhd.rank = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_rank));
						vhd.score = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_score));
						vhd.container = convertView.findViewById(R.id.resultscreen_element_grfd_container);
						vhd.pseudo = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_pseudo));
						vhd.result = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_result));
						vhd.tricks = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_tricks));
						vhd.avatar = ((ImageView) convertView.findViewById(R.id.resultscreen_element_deal_avatar));
						vhd.nbPlayers = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_players));
						vhd.flag = ((ImageView) convertView.findViewById(R.id.resultscreen_element_deal_flag));
						vhd.entame = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_entame));
						convertView.setTag(vhd);
					} else
						vhd = (ViewHolderDeal) convertView.getTag();
				} else {
					if (convertView == null) {
						convertView = _mInflater.inflate(R.layout.resultscreen_element_grfd_off, parent, false);
						vhd = new ViewHolderDeal();
						vhd.contract = ((ImageView) convertView.findViewById(R.id.resultscreen_element_deal_contract));
						vhd.declarer = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_declarer));
						vhd.rank = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_rank));
						vhd.score = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_score));
						vhd.container = convertView.findViewById(R.id.resultscreen_element_grfd_container);
						vhd.pseudo = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_pseudo));
						vhd.result = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_result));
						vhd.tricks = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_tricks));
						vhd.avatar = ((ImageView) convertView.findViewById(R.id.resultscreen_element_deal_avatar));
						vhd.nbPlayers = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_players));
						vhd.flag = ((ImageView) convertView.findViewById(R.id.resultscreen_element_deal_flag));
						vhd.entame = ((TextView) convertView.findViewById(R.id.resultscreen_element_deal_entame));
						convertView.setTag(vhd);
					} else
						vhd = (ViewHolderDeal) convertView.getTag();
				}
				if (rd.rank == -1) // not ranked
					vhd.rank.setText(_mContext.getString(R.string.notrankedshort));
				else
					vhd.rank.setText("" + rd.rank);
				vhd.entame.setVisibility(View.VISIBLE);
				// The layout's default colours are saved once per holder, so a recycled row that
				// was highlighted gets its normal colours back below.
				if (vhd.tricksColor == null) {
					vhd.tricksColor = vhd.tricks.getTextColors();
					vhd.resultColor = vhd.result.getTextColors();
				}
				vhd.tricks.setTextColor(vhd.tricksColor);
				vhd.result.setTextColor(vhd.resultColor);
				// A row with the -32000 score gets the forfait image, empty texts, a hidden lead
				// and no click handler.
				if (rd.score == -32000) {// FORFAIT
					vhd.contract.setImageResource(R.drawable.forfait);
					vhd.declarer.setText("");
					vhd.tricks.setText("");
					convertView.setOnClickListener(null);
					vhd.score.setText("");
					vhd.entame.setVisibility(View.INVISIBLE);
				} else {
					CacheBids.loadBitmap(_mContext, rd.contract, vhd.contract);
					Utils.formatNbTricks(_mContext, vhd.tricks, rd.nbTricks, rd.declarer, rd.contract);
					// A "PA" contract has no play to view, so the row gets no click handler, and
					// any handler left from a recycled row is cleared.
					if (!"PA".equalsIgnoreCase(rd.contract)) convertView.setOnClickListener(new ViewGame(rd));
					else convertView.setOnClickListener(null);
					vhd.score.setText("" + rd.score);
					vhd.declarer.setText(Utils.formatDeclarer(rd.declarer, _mContext));
					CacheEntame.loadEntame(_mContext, rd.lead, vhd.entame);
				}

				// Guest rows show a fixed label and the default avatar instead of a pseudo and
				// picture.
				if (rd.guest) {
					vhd.pseudo.setText(_mContext.getString(R.string.guestUpper));
					vhd.avatar.setImageResource(R.drawable.avatar);
				} else {
					vhd.pseudo.setText(rd.playerPseudo);
					// In the contract tab the avatar is cleared, so a recycled row keeps no
					// picture.
					if (groupByContract) {
						vhd.avatar.setImageDrawable(null);
					} else {
						CacheAvatar.loadBitmap(_mContext, rd.playerID, vhd.avatar, rd.avatarPresent);
					}
				}
				CacheDrapeau.loadBitmap(_mContext, rd.countryCode, vhd.flag);
				vhd.result.setText(Utils.formatResult(resultType, rd.result, true, rd.dealIndex));
				// Only named players in the player tabs get a clickable pseudo; other rows clear
				// any handler left by recycling.
				if (!groupByContract && !rd.guest)
					vhd.pseudo.setOnClickListener(new LaunchVisitCard(rd.playerID, rd.playerPseudo));
				else
					vhd.pseudo.setOnClickListener(null);
				vhd.nbPlayers.setText("" + rd.nbPlayerSameGame);

				// Selected item
				if ((groupByContract && position == currentDealPosition) || (!groupByContract && rd.playerID == CurrentSession
						.getPlayerInfo().playerID)) {
					int color = _mContext.getResources().getColor(R.color.FunBridgeJauneTransparent);
					switch ((int) categoryID) {
					case 8:
						color = _mContext.getResources().getColor(R.color.FunBridgeVertSousbrillance);
						break;
					case 6:
						color = _mContext.getResources().getColor(R.color.FunBridgeBleuFonceTransparent);
						break;
					case 1:
					default:
						color = _mContext.getResources().getColor(R.color.FunBridgeJauneTransparent);
						break;
					}
					vhd.container.setBackgroundColor(color);
					vhd.tricks.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));
					vhd.result.setTextColor(_mContext.getResources().getColor(R.color.textcolor_invert));

					// In the contract tab the highlighted row's contract image is replaced by the
					// player's own contract when one was reported.
					if (groupByContract && currentContract != null && currentContract.length() > 0)
						CacheBids.loadBitmap(_mContext, currentContract, vhd.contract);

					// Holds the most recently drawn highlighted row.
					currentResultDeal = rd;
				} else
					vhd.container.setBackgroundColor(Color.TRANSPARENT);
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			// Every row gets id 0; this class uses only positions.
			return 0;
		}

		@Override
		public Object getItem(int position) {
			// Positions outside the page return null, and getView then skips binding the row.
			if (position >= 0 && position < arrayListDeal.size())
				return arrayListDeal.get(position);
			else
				return null;
		}

		@Override
		public int getCount() {
			return arrayListDeal.size();
		}
	};

	private class LaunchVisitCard implements View.OnClickListener {

		private long playerID;
		private String pseudo;

		public LaunchVisitCard(long pid, String ps) {
			playerID = pid;
			pseudo = ps;
		}

		public void onClick(View v) {
			// The current player opens their own account screen; anyone else opens a view of that
			// player's account with the ID and pseudo.
			if (playerID == CurrentSession.getPlayerInfo().playerID) {
				Intent intent = new Intent(getActivity(), ViewMyAccount.class);
				startActivityForResult(intent, 42);
			} else {
				Intent intent = new Intent(getActivity(), ViewAccount.class);
				intent.putExtra("playerID", playerID);
				intent.putExtra("pseudo", pseudo);
				startActivityForResult(intent, 42);
			}
		}
	}

	private class ViewHolderDeal {
		TextView rank;
		TextView pseudo;
		ImageView avatar;
		TextView score;
		ImageView contract;
		TextView declarer;
		View container;
		TextView result;
		TextView tricks;
		TextView nbPlayers;
		ImageView flag;
		TextView entame;
		/**
		 * Default text colours captured the first time the holder is bound, used to undo the
		 * highlight colours.
		 */
		ColorStateList tricksColor, resultColor;
	}

	public enum RANK_TAB {
		ALL,
		CONTRACT,
		FRIENDS
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Scroll events from other lists are ignored.
		if (view.getId() == listDeal.getId()) {
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			this.totalItemCount = totalItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view.getId() == listDeal.getId()) {
			currentScrollState = scrollState;

			this.isScrollCompleted();
		}
	}

	private void isScrollCompleted() {
		// The friends tab is never paged.
		if (followed) return;
		// Paging forward needs the list at its bottom and idle, no request running, and results
		// beyond the current page.
		if (((this.firstVisibleItem + this.visibleItemCount) >= this.totalItemCount) && this.currentScrollState == SCROLL_STATE_IDLE
				&& !isLoading && (offset + nbMaxResult) < sizeOfFriends) {
			isLoading = true;
			offset += nbMaxResult;
			isToUP = true;
			new GetResultForDeal(dealIDstr, resultDeal).start();
		} else if (this.currentScrollState == SCROLL_STATE_IDLE && this.firstVisibleItem == 0 && offset > 0 && !isLoading) {
			isLoading = true;
			offset -= nbMaxResult;
			// An offset of -1 here would be sent as the first-page sentinel, so it is changed to
			// 0.
			if (offset == -1) offset = 0;
			isToUP = false;
			new GetResultForDeal(dealIDstr, resultDeal).start();
		}
	}

}
