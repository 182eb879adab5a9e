/*
 * Shows a paged ranking of every result on one deal of a tournament, switchable among all players,
 * results grouped by contract, and friends. Picking a tab resets the paging state, clears the list
 * and starts a GetResultForDeal thread, whose request is answered through onHandle as
 * GET_RESULT_FOR_DEAL. onHandle replaces the list contents, stores the new offset and total, shows
 * the loading header or footer when more rows exist above or below, and scrolls to the player's
 * own row. Scrolling to either end asks for the neighbouring page of 100 rows. Tapping a row
 * requests a game view; tapping a pseudo or avatar opens a player card.
 */
package com.seldalin.funbridge.screens.results;

import android.content.Intent;
import android.content.res.ColorStateList;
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

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CacheEntame;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetResultForDealResponse;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.responses.ViewGameResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.ResultAttribut;
import com.seldalin.funbridge.webservices.ResultDeal;
import com.seldalin.funbridge.webservices.Tournament;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the parent activity as a message listener between onResume and onStop, and as
 * the scroll listener of its own list to drive paging.
 */
public class FinDeDonneAllContractsTablette extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, AbsListView.OnScrollListener {
	private ListView listDeal;
	/**
	 * Backing list for adapterDeal; each GET_RESULT_FOR_DEAL response replaces its whole content
	 * rather than appending to it.
	 */
	private List<ResultDeal> arrayListDeal = new ArrayList<ResultDeal>();
	/**
	 * Both are inflated from the same loading layout; their inner container is shown only while
	 * another page exists above (header) or below (footer).
	 */
	private View header,footer;

	
	private String dealIDstr;
	
	/**
	 * Set by selectTab; it also decides the row layout in adapterDeal, which row is highlighted
	 * and whether player cards can be opened.
	 */
	private boolean groupByContract = false;
	private View legendTous,legendContract;
	private Tournament tournament;
	private TextView title; 
	/**
	 * Defaults to 1, then is replaced by the argument and again by each response; it picks the
	 * green or other colour scheme and is sent with every request.
	 */
	private long categoryID = 1;
	private ResultDeal resultDeal;
	/**
	 * Parsed from the response attribute IndexResultPlayer and kept at its last value when parsing
	 * fails; in contract mode the row at this adapter position is highlighted.
	 */
	private Integer currentDealPosition = -1;
	/**
	 * Replaced by each response and passed to Utils.formatResult for every row.
	 */
	private int   resultType=2;
	/**
	 * Contract read from the PlayerContract attribute; in contract mode it is drawn in the
	 * highlighted row over that row's own contract image.
	 */
	private String currentContract = null;
	
	// Gestion des differents onglets
	public enum RANK_TAB { ALL, CONTRACT, FRIENDS };
	/**
	 * Null until the first selectTab call, which lets onResume pick the initial tab only once per
	 * instance.
	 */
	private RANK_TAB currentTab = null;
	private ViewGroup tab1, tab2, tab3;
	private TextView text1, text2, text3;

	// Quand l'utilisateur fait du scroll du grfd, on verifie dans quel état est la liste
	private int firstVisibleItem;
	private int visibleItemCount;
	private int totalItemCount;
	/**
	 * Last state given to onScrollStateChanged; paging only triggers while it is idle.
	 */
	private int currentScrollState;
	
	// S'il s'agit d'un ranking sur les amis
	private boolean followed = false;
	// On note le nombre d'elements ajoutes à la liste pour gerer l'affichage de la liste en mode scrolling
	private int offset = -1;
	// Indique qu'on a demande une nouvelle liste
	private boolean isLoading = false;
	// Nombre total d'elements de la liste
	private int sizeOfFriends = 0;
	/**
	 * Page size of every request and the step by which offset moves when paging.
	 */
	private static final int nbMaxResult = 100;
	// Indique qu'on ajoute les résultats par le haut
	private boolean isToUP = true;
	/**
	 * Last row that getView highlighted as the player's own; overwritten whenever such a row is
	 * bound.
	 */
	protected ResultDeal currentResultDeal;

	// Si la partie regarde les ranking sur les contracts en non
	// le mode par defaut est "all"
	private boolean displayContractsRanking = false;

	/**
	 * Reads the arguments, so getArguments must not be null. The header and footer are added
	 * before setAdapter, which older ListView versions require, and start hidden. No data is
	 * fetched here; the first request comes from onResume.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.findedonneallcontracts, container, false);
		
		legendTous = global.findViewById(R.id.findedonneallcontracts_legend_participants);
		legendContract = global.findViewById(R.id.findedonneallcontracts_legend_contract);

		Bundle data = getArguments();
		dealIDstr = data.getString("dealIDstr");
		resultDeal = (ResultDeal) data.getSerializable("resultDeal");
		categoryID = data.getLong("categoryID", 1);
		// Check de si j'affiche les ranking en mode all ou contract
		if(data.getBoolean("displayContractsRanking", false))
			displayContractsRanking = true;
		else
			displayContractsRanking = false;
		
		// Shows the legend for the initial mode; selectTab later toggles both legends on every tab
		// change.
		if(displayContractsRanking == true) {
			legendContract.setVisibility(View.VISIBLE);
		} else {
			legendTous.setVisibility(View.VISIBLE);
		}
		
		tournament = (Tournament) data.getSerializable("tournament");
		
		// Récupération de la liste
		listDeal = (ListView) global.findViewById(R.id.findedonneallcontracts_listDeal);
		listDeal.setOnScrollListener(this);
		header= getLayoutInflater().inflate(R.layout.series_rank_loading, listDeal, false);
		footer= getLayoutInflater().inflate(R.layout.series_rank_loading, listDeal, false);
		
		listDeal.addHeaderView(header);
		listDeal.addFooterView(footer);		
		listDeal.setAdapter(adapterDeal);

		// Titre
		title = (TextView) global.findViewById(R.id.findedonneallcontracts_title);
		
		// Tabbar (en haut de l'écran)
		View tabbar = global.findViewById(R.id.findedonneallcontracts_tabbar);
		tab1 = (ViewGroup) tabbar.findViewById(R.id.findedonneallcontracts_tab1);
		text1 = (TextView) tab1.findViewById(R.id.findedonneallcontracts_tab_legend);
		tab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTab(RANK_TAB.ALL);
			}
		});
		tab2 = (ViewGroup) tabbar.findViewById(R.id.findedonneallcontracts_tab2);
		text2 = (TextView) tab2.findViewById(R.id.findedonneallcontracts_tab_legend);
		tab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTab(RANK_TAB.CONTRACT);
			}
		});
		tab3 = (ViewGroup) tabbar.findViewById(R.id.findedonneallcontracts_tab3);
		text3 = (TextView) tab3.findViewById(R.id.findedonneallcontracts_tab_legend);
		tab3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectTab(RANK_TAB.FRIENDS);
			}
		});
		
		footer.findViewById(R.id.container).setVisibility(View.GONE);
		header.findViewById(R.id.container).setVisibility(View.GONE);
		
		return global;
	}

	/**
	 * Does nothing when the tab is already current, so tapping the active tab triggers no reload.
	 * Otherwise it restyles the three tabs, sets followed and groupByContract, and refetches from
	 * the start. Example: choosing FRIENDS sets followed to true, which also turns off paging in
	 * isScrollCompleted.
	 */
	private void selectTab(RANK_TAB tab)
	{
		if(tab == currentTab)
			return;
		
		splashON();
		int colorFondClair = Utils.getColor(getContext(), R.color.White);
		int colorFont = Utils.getColor(getContext(), R.color.FunBridgeJauneStroke);
		int fondActif = R.drawable.rect_training_actif;
		int fondInactif = R.drawable.rect_training_inactif;
		
		// Green and interclub categories use the series drawables with green text; every other
		// category keeps the training drawables with white active text.
		if(Utils.isGreenTournamentCategory(categoryID) || Utils.isColorInterclubTournamentCategory(categoryID))
		{
			fondActif = R.drawable.rect_serie_actif;
			fondInactif = R.drawable.rect_serie_inactif;
			colorFondClair = Utils.getColor(getContext(), R.color.textcolor);
			colorFont = Utils.getColor(getContext(), R.color.FunBridgeVertStroke);
		}
		else if(Utils.isYellowTournamentCategory(categoryID))
		{
			// Sets the same colours as the defaults above, so yellow categories look like any
			// other non-green category.
			colorFont = Utils.getColor(getContext(), R.color.FunBridgeJauneStroke);
			colorFondClair = Utils.getColor(getContext(), R.color.White);
		}

		switch(tab) {
		case ALL:
			followed = false;
			groupByContract = false;
			tab1.setBackgroundResource(fondActif);
			tab2.setBackgroundResource(fondInactif);
			tab3.setBackgroundResource(fondInactif);
			// The active tab's label gets the check-mark string appended; the other two tabs get
			// their plain labels.
			text1.setText(getString(R.string.Players)+" "+getString(R.string.FBcheck));
			text2.setText(getString(R.string.Contracts));
			text3.setText(getString(R.string.friends));
			text1.setTextColor(colorFondClair);
			text2.setTextColor(colorFont);
			text3.setTextColor(colorFont);
			break;
		case CONTRACT:
			groupByContract = true;
			followed = false;
			tab1.setBackgroundResource(fondInactif);
			tab2.setBackgroundResource(fondActif);
			tab3.setBackgroundResource(fondInactif);
			text1.setText(getString(R.string.Players));
			text2.setText(getString(R.string.Contracts)+" "+getString(R.string.FBcheck));
			text3.setText(getString(R.string.friends));
			text1.setTextColor(colorFont);
			text2.setTextColor(colorFondClair);
			text3.setTextColor(colorFont);
			break;
		case FRIENDS:
			followed = true;
			groupByContract = false;
			tab1.setBackgroundResource(fondInactif);
			tab2.setBackgroundResource(fondInactif);
			tab3.setBackgroundResource(fondActif);
			text1.setText(getString(R.string.Players));
			text2.setText(getString(R.string.Contracts));
			text3.setText(getString(R.string.friends)+" "+getString(R.string.FBcheck));
			text1.setTextColor(colorFont);
			text2.setTextColor(colorFont);
			text3.setTextColor(colorFondClair);
			break;
		}

		// Je rachete une liste en partant du debut
		offset = -1;
		
		// With offset back at -1, the next request is sent with offset -1. The list is emptied and
		// the adapter told at once, so rows of the previous tab are not shown while the new page
		// loads.
		currentTab = tab;
		arrayListDeal.clear();
		adapterDeal.notifyDataSetChanged();

		// The constructor runs here on the main thread and updates the title; only run() executes
		// on the new thread.
		new GetResultForDeal(dealIDstr, resultDeal).start();
		if (groupByContract) {
			legendContract.setVisibility(View.VISIBLE);
			legendTous.setVisibility(View.GONE);
		} else {
			legendContract.setVisibility(View.GONE);
			legendTous.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		
	    // Paired with the unregistration in onStop; responses reach onHandle only while this
	    // registration holds.
	    getParent().registerHandleListener(this);
	    
	    // currentTab stays set across stop and resume, so returning to the screen keeps the loaded
	    // list without fetching again.
	    if(currentTab == null)
	    {
	    	selectTab(displayContractsRanking ? RANK_TAB.CONTRACT : RANK_TAB.ALL);
	    }
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		
		getParent().unregisterHandleListener(this);
	}
	
	/**
	 * Only records the position values; the paging decision is made in isScrollCompleted when the
	 * scroll state changes.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,   int totalItemCount) {
		// On vérifie qu'il s'agit bien de la liste principale
		if (view.getId() == this.listDeal.getId()) {
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			this.totalItemCount = totalItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// On vérifie qu'il s'agit bien de la liste principale

		if (view.getId() == this.listDeal.getId()) {
			this.currentScrollState = scrollState;
			this.isScrollCompleted();
		}

	}
	/**
	 * Appelee quand on scroll la liste
	 * On definit si on doit ajouter des elements à la liste
	 */
	private void isScrollCompleted() {
		// Si c'est une liste d'amis je ne fais pas de scrolling
		if(followed == true) {
			return;
		}
		
	    // Next-page check: the last row is visible, scrolling has stopped, no request is pending
	    // and the next page starts before the total. Example: offset 0 and total 250 give 100 <
	    // 250, so offset becomes 100 and run() asks for 120 rows from 80, keeping 20 rows of
	    // overlap above.
	    if (this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount 
	    		&& this.currentScrollState == SCROLL_STATE_IDLE 
	    		&& isLoading == false 
	    		&& (offset + nbMaxResult) <sizeOfFriends) {
	    	// On demande la nouvelle liste, et on ajoute les resultats vers le haut
	    	isLoading = true;
	    	offset += nbMaxResult;
	    	isToUP = true;
	    	new GetResultForDeal(dealIDstr, resultDeal).start();
	    }
		// Previous-page check. isLoading, set by the check above, keeps both requests from firing
		// in the same call. Example: offset 100 with the first row visible moves offset to 0, and
		// run() then asks for 100 rows from 0.
		if (this.currentScrollState == SCROLL_STATE_IDLE 
	    		&& this.firstVisibleItem == 0 
	    		&& offset >0
	    		&& isLoading == false) {
	    	// On demande la nouvelle liste, et on ajoute les resultats vers le bas
	    	isLoading = true;
	    	offset -= nbMaxResult;
	    	isToUP = false;
	    	new GetResultForDeal(dealIDstr, resultDeal).start();
		}
	    
	    return ;
	}	
		
	@Override
	public void refreshParentState() 
	{
		// Only a MenusActivity parent is updated; any other parent is left as it is.
		if(getParent() instanceof MenusActivity)
		{
			MenusActivity menus = (MenusActivity)getParent();			
			menus.setHamburgerVisible(true);
			menus.setBack(true);
			menus.setHamburgerBlack(true);
			menus.setHome(true);
			menus.set_currentTab(SCREEN.END_OF_DEAL_ALL_CONTRACTS);
		}
	}
	
	@Override
	public void onHandle(Message msg) {
		// msg.what must be the ordinal of an INTERNAL_MESSAGES constant; any other value throws
		// ArrayIndexOutOfBoundsException.
		INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];
		switch (message) {
		case GET_RESULT_FOR_DEAL:
			// The splash is hidden for every result of this request, including a null response.
			splashOFF();

			GetResultForDealResponse rsp = (GetResultForDealResponse)msg.getData().getSerializable("RSP");
			if (rsp != null) {
				footer.findViewById(R.id.container).setVisibility(View.GONE);
				header.findViewById(R.id.container).setVisibility(View.GONE);
				
				// Category and result type come from the server's tournament, so row colours and
				// result formatting follow it rather than the fragment arguments.
				categoryID = rsp.resultDealTournament.tournament.categoryID;
				resultType = rsp.resultDealTournament.tournament.resultType;
				arrayListDeal.clear();
				int position = -1;
				int i = 0;
				// Records the index of the signed-in player's row, the last one if several match;
				// it stays -1 when there is none.
				for (ResultDeal rd : rsp.resultDealTournament.listResultDeal) {
					arrayListDeal.add(rd);
					if (rd.playerID == CurrentSession.getPlayerInfo().playerID)
						position = i;
					i++;
				}
				// The server's offset replaces the locally computed one, so the header and footer
				// checks below use the window actually returned. Example: offset 100 and total 250
				// show the footer (200 < 250) and the header (100 > 0).
				offset = rsp.resultDealTournament.offset;
				sizeOfFriends = rsp.resultDealTournament.totalSize;
				
				log("offset:"+offset);
				log("size:"+sizeOfFriends);
				if ((offset + nbMaxResult) <sizeOfFriends) {
					footer.findViewById(R.id.container).setVisibility(View.VISIBLE);
				}
				if (offset >0) {
					header.findViewById(R.id.container).setVisibility(View.VISIBLE);
				}
				
				
				// Unknown attribute keys are ignored; a non-numeric IndexResultPlayer leaves
				// currentDealPosition unchanged.
				for (ResultAttribut ra : rsp.resultDealTournament.attributes) {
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

				// Le scroll va se placer soit en haut soit en bas
				if (isToUP == true) {
					// After a next-page load the list lands near the top of the new window,
					// otherwise at row 0. Example: with 8 visible items it selects 20 - 8 + 2 =
					// 14. The block below may override these selections.
					if (offset > 0)
						listDeal.setSelection(20 - visibleItemCount + 2);
					else
						listDeal.setSelection(0);					
				}
				else {
					// After a previous-page load the list lands at position 100 when more rows lie
					// above, otherwise at 80.
					if (offset > 0)
						listDeal.setSelection(nbMaxResult);
					else
						listDeal.setSelection(80);
				}
				// La nouvelle liste a été refraichie, on permet d'en redemander
				isLoading = false;
				
				// Runs after the paging selection and replaces it. Contract mode scrolls to one
				// row above currentDealPosition; the other modes scroll three rows above the
				// player's row when it is past the first. Example: the player at index 10 scrolls
				// the list to 7.
				if (groupByContract) {
					listDeal.setSelection(currentDealPosition-1);
				}
				else {
					if (position > 0) {
						listDeal.setSelection(position-3);
						log("scroll to "+(position-3));
					}
				}
				
			} else if (isLoading) {
				// A failed page load undoes the step taken in isScrollCompleted. Example: a
				// next-page request moved offset from 0 to 100, and the null response puts it back
				// to 0 and allows paging again.
				offset += isToUP ? -nbMaxResult : nbMaxResult;
				isLoading = false;
			}
			break;
		case REPLAY:
			// A replay response opens the game screen in replay mode with request code 42; a null
			// response does nothing.
			ReplayResponse resp = (ReplayResponse) msg.getData().getSerializable("RSP");
			if (resp != null) {
				Intent iGame = Utils.getIntentForGameActivity(this.getContext());
				iGame.putExtra("isReplay", true);
				iGame.putExtra("isFromResults",true);
				iGame.putExtra("tableTournament", resp.tableTournament);
				safedk_FinDeDonneAllContractsTablette_startActivityForResult_8651b196a6a1b1dc78111f05d6ba0344(this, iGame, 42);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Logs the call through Logger.d, then starts the activity for a result; a null intent returns
	 * without starting anything.
	 */
	public static void safedk_FinDeDonneAllContractsTablette_startActivityForResult_8651b196a6a1b1dc78111f05d6ba0344(FinDeDonneAllContractsTablette fragment,
			Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/results/FinDeDonneAllContractsTablette;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * All rows share one view type at a time, chosen by groupByContract. Declaring two types keeps
	 * recycled views of one layout from being handed to the other after a tab switch.
	 */
	private BaseAdapter adapterDeal = new BaseAdapter() {

		@Override
		public int getItemViewType(int position) {
			return groupByContract ? 0 : 1;
		}
	
		@Override
		public int getViewTypeCount() {
			return 2;
		}
	
		@Override
		public int getCount() {
			return arrayListDeal.size();
		}

		@Override
		public Object getItem(int position) {
			// Out-of-range positions give null, and getView then returns convertView without
			// binding it.
			if (position >= 0 && position < arrayListDeal.size())
				return arrayListDeal.get(position);

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ResultDeal rd = (ResultDeal) getItem(position);
			if (rd == null)
				return v;
			ViewHolderDeal holder =null;
			int type = getItemViewType(position);
			// Type 0 (contract mode) inflates the grfd_on layout and type 1 the grfd_off layout;
			// both fill the same holder fields, and a recycled view reuses its tag.
			if (type == 0) {
				if (convertView == null) {
					v = getLayoutInflater().inflate(R.layout.findedonneallcontracts_element_grfd_on, parent, false);
					holder = new ViewHolderDeal();
					holder.contract = (ImageView) v.findViewById(R.id.resultscreen_element_deal_contract);
					holder.declarer = (TextView) v.findViewById(R.id.resultscreen_element_deal_declarer);
					holder.rank = (TextView) v.findViewById(R.id.resultscreen_element_deal_rank);
					holder.score = (TextView) v.findViewById(R.id.resultscreen_element_deal_score);

					holder.container = v.findViewById(R.id.resultscreen_element_grfd_container);
					holder.pseudo = (TextView) v.findViewById(R.id.resultscreen_element_deal_pseudo);
					holder.result = (TextView) v.findViewById(R.id.resultscreen_element_deal_result);
					holder.tricks = (TextView) v.findViewById(R.id.resultscreen_element_deal_tricks);
					holder.avatar = (AvatarView) v.findViewById(R.id.resultscreen_element_deal_avatar);
					holder.nbPlayers = (TextView) v.findViewById(R.id.resultscreen_element_deal_players);
					holder.flag = (ImageView) v.findViewById(R.id.resultscreen_element_deal_flag);
					holder.entame = (TextView) v.findViewById(R.id.resultscreen_element_deal_entame);
					v.setTag(holder);
				} else {
					holder = (ViewHolderDeal) v.getTag();
				}
			} else {
				if (convertView == null) {
					v = getLayoutInflater().inflate(R.layout.findedonneallcontracts_element_grfd_off, parent, false);
					holder = new ViewHolderDeal();
					holder.contract = (ImageView) v.findViewById(R.id.resultscreen_element_deal_contract);
					holder.declarer = (TextView) v.findViewById(R.id.resultscreen_element_deal_declarer);
					holder.rank = (TextView) v.findViewById(R.id.resultscreen_element_deal_rank);
					holder.score = (TextView) v.findViewById(R.id.resultscreen_element_deal_score);

					holder.container = v.findViewById(R.id.resultscreen_element_grfd_container);
					holder.pseudo = (TextView) v.findViewById(R.id.resultscreen_element_deal_pseudo);
					holder.result = (TextView) v.findViewById(R.id.resultscreen_element_deal_result);
					holder.tricks = (TextView) v.findViewById(R.id.resultscreen_element_deal_tricks);
					holder.avatar = (AvatarView) v.findViewById(R.id.resultscreen_element_deal_avatar);
					holder.nbPlayers = (TextView) v.findViewById(R.id.resultscreen_element_deal_players);
					holder.flag = (ImageView) v.findViewById(R.id.resultscreen_element_deal_flag);
					holder.entame = (TextView) v.findViewById(R.id.resultscreen_element_deal_entame);
					
					v.setTag(holder);
				} else {
					holder = (ViewHolderDeal) v.getTag();
				}
			}

			// A rank of -1 shows the not-ranked label.
			if(rd.rank == -1)
				holder.rank.setText(getString(R.string.notrankedshort));
			else
				holder.rank.setText(rd.rank + "");
			holder.entame.setVisibility(View.VISIBLE);
			// Captures the layout's own text colours once per holder. They are restored on each
			// bind because a highlighted row switches them to the inverted colour, which a
			// recycled view would otherwise keep.
			if (holder.tricksColor == null) {
				holder.tricksColor = holder.tricks.getTextColors();
				holder.resultColor = holder.result.getTextColors();
			}
			holder.tricks.setTextColor(holder.tricksColor);
			holder.result.setTextColor(holder.resultColor);
			
			// Score de forfait
			if (rd.score == -32000) {
				// Forfeit rows clear the contract-related texts, hide the lead and take no click.
				holder.contract.setImageResource(R.drawable.forfait);
				holder.declarer.setText("");
				holder.tricks.setText("");

				// Clearing the listener matters because the view may be recycled from a row that
				// had a ViewGame listener.
				v.setOnClickListener(null);
				holder.score.setText("");
				holder.entame.setVisibility(View.INVISIBLE);
			} else {

				// Contract images and the lead are loaded through the caches; the trick text
				// format depends on the contract.
				CacheBids.loadBitmap(getContext(), rd.contract, holder.contract);
				Utils.formatNbTricks(getContext(), holder.tricks, rd.nbTricks, rd.contract);
				// A passed-out deal ("PA") gets no game viewer; the listener set earlier on the
				// recycled view is cleared.
				if(!"PA".equalsIgnoreCase(rd.contract)){
					v.setOnClickListener(new ViewGame(rd));
				} else {
					v.setOnClickListener(null);
				}

				holder.score.setText(rd.score + "");
				holder.declarer.setText(Utils.formatDeclarer(rd.declarer,getContext()));
				CacheEntame.loadEntame(getContext(), rd.lead, holder.entame);
			}
			holder.avatar.setPlayerAvatar(new PlayerLight(rd), rd.connected, true);
			
			if(rd.guest)
				holder.pseudo.setText(getString(R.string.guestUpper));
			else
				holder.pseudo.setText(rd.playerPseudo);
			
			// Contract mode and guest rows get no player-card links. Listeners are set or cleared
			// on every bind, so recycled views keep no stale ones.
			if(groupByContract || rd.guest)	
				holder.avatar.setOnClickListener(null);
			else
				holder.avatar.setOnClickListener(new LaunchVisitCard(rd.playerID,rd.playerPseudo));
			
			CacheDrapeau.loadBitmap(getContext(), rd.countryCode, holder.flag);
			holder.result.setText(Utils.formatResult(resultType, rd.result, true, rd.dealIndex));			
			
			if(groupByContract || rd.guest)	
				holder.pseudo.setOnClickListener(null);
			else
				holder.pseudo.setOnClickListener(new LaunchVisitCard(rd.playerID,rd.playerPseudo));

			holder.nbPlayers.setText(rd.nbPlayerSameGame + "");
			// In contract mode the highlighted row is chosen by currentDealPosition, otherwise by
			// the signed-in player's ID; green and interclub categories use the green highlight
			// colour.
			if ((groupByContract && currentDealPosition == position) 
					|| (groupByContract == false && rd.playerID == CurrentSession.getPlayerInfo().playerID)) {
				int color = Utils.getColor(getContext(), R.color.FunBridgeJauneTransparent);

				if(Utils.isGreenTournamentCategory(categoryID) || Utils.isColorInterclubTournamentCategory(categoryID))
					color =Utils.getColor(getContext(), R.color.FunBridgeVertSousbrillance);

				holder.container.setBackgroundColor(color);
				holder.tricks.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
				holder.result.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
				if(groupByContract && currentContract != null && currentContract.length() > 0)
					CacheBids.loadBitmap(getContext(), currentContract, holder.contract);
				currentResultDeal = rd;
			} else {
				// Colour 0 is transparent, which clears any highlight left on a recycled view.
				holder.container.setBackgroundColor(0);
			}

			return v;
		}
	};

	/**
	 * Click listener bound to one row's result. It sends a game-view request by game ID or, when
	 * there is none, a lookup by deal, score, contract and lead.
	 */
	private class ViewGame implements View.OnClickListener {

		private ResultDeal rd;

		public ViewGame(ResultDeal rd) {
			this.rd = rd;
		}

		@Override
		public void onClick(View v) {
			Bundle data;
			data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());

			// The header text and score details are added only when both the tournament and the
			// deal result were passed in.
			if (tournament != null && resultDeal != null) {
				data.putString("data", getString(R.string.Deal) + " : " + resultDeal.dealIndex + "/" + tournament.countDeal);
				data.putInt("resultType", rd.resultType);
				data.putDouble("results", rd.result);
				data.putString("key", rd.score + " " + getString(R.string.points));
			}

			// A null or empty gameIDstr falls back to the lookup by deal, score and contract.
			if (rd.gameIDstr != null && rd.gameIDstr.length() > 0) {
				data.putString("gameIDstr", rd.gameIDstr);
				data.putLong("categoryID", categoryID);
				new Communicator<ViewGameResponse>(false, data, getHandler(),
						URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME, getContext(),
						new TypeReference<FbResponse<ViewGameResponse>>() {
						}).start();
			} else {
				data.putString("dealIDstr", dealIDstr);
				data.putLong("score", rd.score);
				data.putString("contract", rd.contract);
				data.putLong("categoryID", categoryID);
				data.putString("lead", rd.lead);
				new Communicator<ViewGameResponse>(false, data, getHandler(),
						URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, INTERNAL_MESSAGES.VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT, getContext(),
						new TypeReference<FbResponse<ViewGameResponse>>() {
						}).start();
			}
		}
	}

	/**
	 * The constructor runs on the calling main thread, updating the title and the shared dealIDstr
	 * and resultDeal fields; run() only builds and starts the request.
	 */
	private class GetResultForDeal extends Thread implements Runnable {

		public GetResultForDeal(String dealIDstr, ResultDeal resultDeal) {
			FinDeDonneAllContractsTablette.this.dealIDstr = dealIDstr;
			// Needs both tournament and resultDeal to be non-null.
			title.setText(getString(R.string.Deal) + " " + resultDeal.dealIndex + "/" + tournament.countDeal + " - " +getString(R.string.Ranking));
			FinDeDonneAllContractsTablette.this.resultDeal = resultDeal;
		}

		@Override
		public void run() {
			splashON();
			// Window computation: offset -1 is sent as -1 with 100 rows, and offset 0 as 0 with
			// 100 rows. A positive offset starts 20 rows earlier and asks for 120 rows; example:
			// offset 200 requests 120 rows from 180.
			int nbElement = nbMaxResult;
			int offsetTmp = 0;
			
			if (offset > 0) {
				offsetTmp = offset - 20;
				nbElement += 20;
			}
			if (offset == -1) {
				offsetTmp = -1;
			}
			Bundle data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			data.putString("dealIDstr", dealIDstr);
			data.putBoolean("groupByContract", groupByContract);
			data.putBoolean("followed", followed);
			data.putLong("categoryID", categoryID);
			// On ajoute dans la requete au serveur un offset
			data.putInt("offset", offsetTmp);
			data.putInt("nbMaxResult", nbElement);
			
			// The request is answered with the GET_RESULT_FOR_DEAL message that onHandle
			// processes.
			new Communicator<GetResultForDealResponse>(false, data, getHandler(),
					URL.Url.GETRESULTFORDEAL, INTERNAL_MESSAGES.GET_RESULT_FOR_DEAL, getContext(),
					new TypeReference<FbResponse<GetResultForDealResponse>>() {}).start();
		}
	}

	/**
	 * Per-row view cache, stored as the row view's tag.
	 */
	private class ViewHolderDeal {
		ImageView contract;
		TextView declarer, tricks, rank, score, pseudo, result, nbPlayers,entame;
		View container;
		AvatarView avatar;
		ImageView flag;
		ColorStateList tricksColor, resultColor;
	}
	
	/**
	 * Opens the player card screen. For the signed-in player it passes no arguments; for anyone
	 * else it passes the player ID and pseudo.
	 */
	private class LaunchVisitCard implements
	android.view.View.OnClickListener {
		private long playerID;
		private String pseudo;

		public LaunchVisitCard(long playerID, String pseudo) {
			this.playerID = playerID;
			this.pseudo = pseudo;
		}

		@Override
		public void onClick(View v) {

			Bundle data;
			if(playerID == CurrentSession.getPlayerInfo().playerID){
				// vers la cdv
				getParent().switchContent(SCREEN.PLAYER_CDV, null);
			} else {
				data = new Bundle();
				data.putLong("playerID", playerID);
				data.putString("pseudo", pseudo);
				getParent().switchContent(SCREEN.PLAYER_CDV, data);
			}
		}
	}
}
