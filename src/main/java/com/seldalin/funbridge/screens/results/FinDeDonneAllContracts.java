/*
 * Shows the ranking of every result for one deal of a tournament in a paged list, under three
 * tabs: all players, results grouped by contract, and friends only. Picking a tab resets paging
 * and starts a GetResultForDeal thread, which builds a request from the fragment's tab flags and
 * page window and hands it to a Communicator. The reply comes back as a message to onHandle, which
 * refills arrayListDeal, updates the paging state and the loading rows, and scrolls the list.
 * Scrolling to either end while idle moves offset by one page and fetches again. The adapter draws
 * each row, highlights the player's own result, and wires taps to open the game view or a player's
 * card.
 */
package com.seldalin.funbridge.screens.results;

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

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the parent activity to route network replies through its handler to the
 * OnHandleListener registered in onResume and removed in onPause; the same scroll listener drives
 * page loads.
 */
public class FinDeDonneAllContracts extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, AbsListView.OnScrollListener {

    /**
     * Loading rows inflated from series_rank_loading and placed before and after the results;
     * onHandle shows their container only when an earlier or a later page exists.
     */
    private View footer;
    private View header;

    private String dealIDstr;
    private ResultDeal resultDeal;
    protected ResultDeal currentResultDeal;
    private Tournament tournament;
    private ViewGroup tab1;
    private ViewGroup tab2;
    private ViewGroup tab3;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private ListView listDeal;

    /**
     * Latest scroll metrics recorded by onScroll, which isScrollCompleted reads to detect that
     * either end of the list has been reached.
     */
    private int visibleItemCount;
    private int currentScrollState;
    private int firstVisibleItem;
    private int totalItemCount;

    /**
     * Rows of the current page only: cleared on every tab change and replaced wholesale by each
     * reply.
     */
    private List<ResultDeal> arrayListDeal = new ArrayList<ResultDeal>();
    /**
     * Sent to the server with each request; also picks the row layout in the adapter, switches
     * highlighting to the position rule, and removes player-card taps.
     */
    private boolean groupByContract = false;
    /**
     * Starts at 1, is replaced by the arguments and then by each reply's tournament; it picks
     * theme colours and is sent with every request.
     */
    private long categoryID = 1L;
    private TextView title;
    /**
     * Taken from the IndexResultPlayer attribute of a reply; in grouped mode the row at this
     * adapter position is highlighted and the list scrolls to one before it. A missing or
     * non-numeric attribute leaves the previous value.
     */
    private Integer currentDealPosition=-1;
    /**
     * Result format handed to Utils.formatResult; overwritten by the tournament's resultType on
     * each reply.
     */
    private int resultType=2;
    /**
     * Contract from the PlayerContract attribute; in grouped mode its bid image replaces the
     * contract image of the highlighted row.
     */
    private String currentContract=null;
    private View legendTous;
    private View legendContract;
    public enum RANK_TAB {
        ALL,
        CONTRACT,
        FRIENDS
    }

    /**
     * Null until the first onResume; selectTab ignores a request for the tab already shown.
     */
    private RANK_TAB currentTab=null;
    /**
     * True only on the friends tab; sent as followed, and it makes isScrollCompleted return before
     * any paging check.
     */
    private boolean followed=false;
    /**
     * Page size used both to step offset and as the request limit, which run() widens by 20 when
     * offset is positive.
     */
    private static final int nbMaxResult = 100;

    /**
     * Start of the current page. It is -1 right after a tab change, and run() then sends -1 as the
     * position; after a reply it holds the offset the server returned.
     */
    private int offset=-1;
    /**
     * Set before a scroll-triggered load and cleared when a reply is handled, so further scroll
     * events cannot start a second load meanwhile.
     */
    private boolean isLoading=false;
    /**
     * Total result count from the last reply's totalSize, whatever the tab; a later page exists
     * while offset + nbMaxResult is below it.
     */
    private int sizeOfFriends = 0;
    /**
     * Direction of the last page move, true after moving forward and false after moving back;
     * onHandle uses it to choose the scroll target. selectTab does not reset it.
     */
    private boolean isToUP = true;
    /**
     * Read from the arguments; chooses the contract tab and its legend as the starting view.
     */
    private boolean displayContractsRanking = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept in the inherited global field so the lookups below and the return
        // value share it.
        global = inflater.inflate(R.layout.findedonneallcontracts, container, false);

        // Arguments must be present: dealIDstr, resultDeal, categoryID and tournament are read
        // without checks, and resultDeal and tournament are later dereferenced to build the title.
        Bundle arg = this.getArguments();
        dealIDstr = arg.getString("dealIDstr");
        resultDeal = (ResultDeal)arg.getSerializable("resultDeal");
        categoryID = arg.getLong("categoryID");
        tournament = (Tournament)arg.getSerializable("tournament");

        if (arg.containsKey("displayContractsRanking") && arg.getBoolean("displayContractsRanking")) {
            displayContractsRanking = true;
        } else {
            displayContractsRanking = false;
        }

        legendTous = global.findViewById(R.id.findedonneallcontracts_legend_participants);
        legendContract = global.findViewById(R.id.findedonneallcontracts_legend_contract);
        // Only one legend is made visible here; selectTab later sets both explicitly.
        if(displayContractsRanking) {
            legendContract.setVisibility(View.VISIBLE);
        }
        else {
            legendTous.setVisibility(View.VISIBLE);
        }
        listDeal = (ListView)global.findViewById(R.id.findedonneallcontracts_listDeal);
        listDeal.setOnScrollListener(this);
        // Header and footer are added before the adapter is set, so ListView positions count the
        // header as position 0 while adapter positions start at the first result.
        header = inflater.inflate(R.layout.series_rank_loading,listDeal, false);
        footer = inflater.inflate(R.layout.series_rank_loading,listDeal, false);
        listDeal.addHeaderView(header);
        listDeal.addFooterView(footer);
        listDeal.setAdapter(adapterDeal);

        title = (TextView)global.findViewById(R.id.findedonneallcontracts_title);

        View tabBar = global.findViewById(R.id.findedonneallcontracts_tabbar);

        tab1 = (ViewGroup)tabBar.findViewById(R.id.findedonneallcontracts_tab1);
        text1= (TextView)tab1.findViewById(R.id.findedonneallcontracts_tab_legend);
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(RANK_TAB.ALL);
            }
        });

        tab2 = (ViewGroup)tabBar.findViewById(R.id.findedonneallcontracts_tab2);
        text2= (TextView)tab2.findViewById(R.id.findedonneallcontracts_tab_legend);
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(RANK_TAB.CONTRACT);
            }
        });

        tab3 = (ViewGroup)tabBar.findViewById(R.id.findedonneallcontracts_tab3);
        text3= (TextView)tab3.findViewById(R.id.findedonneallcontracts_tab_legend);
        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(RANK_TAB.FRIENDS);
            }
        });

        // Both loading rows start hidden until a reply shows that another page exists.
        footer.findViewById(R.id.container).setVisibility(View.GONE);
        header.findViewById(R.id.container).setVisibility(View.GONE);

        return global;
    }

    /**
     * Shows the splash, restyles the three tabs so the chosen one gets the active background, text
     * colour and the FBcheck suffix, sets followed and groupByContract for the request, then
     * resets paging and starts a fresh fetch. Calling it with the tab already current does
     * nothing, not even a reload.
     */
    private void selectTab(RANK_TAB selectTab) {
        if(selectTab==currentTab) {
            return;
        }
        getParent().splashON();
        // These starting values equal the training theme that the default and case 1 branches
        // assign again.
        int okColorBack = R.drawable.rect_training_actif;
        int komColorBack =  R.drawable.rect_training_inactif;

        int okColor = getResources().getColor(R.color.White);
        int komColor =getResources().getColor(R.color.FunBridgeJauneStroke);
        // Series-like categories use the green theme, the others the training theme
        switch ((int)categoryID) {
            default:
            case 1:
                okColor = getResources().getColor(R.color.White);
                komColor =getResources().getColor(R.color.FunBridgeJauneStroke);
                okColorBack = R.drawable.rect_training_actif;
                komColorBack =  R.drawable.rect_training_inactif;
                break;
            case 9:
            case 10:
            case 15:
                okColor = getResources().getColor(R.color.White);
                komColor =getResources().getColor(R.color.FunBridgeJauneStroke);
                okColorBack = R.drawable.rect_training_actif;
                komColorBack =  R.drawable.rect_training_inactif;
                break;
            case 6:
            case 8:
            case 11:
            case 12:
            case 13:
            case 14:
            case 17:
            case 18:
            case 19:
            case 28:
            case 38:
                okColor = getResources().getColor(R.color.textcolor);
                komColor =getResources().getColor(R.color.FunBridgeVertStroke);
                okColorBack = R.drawable.rect_serie_actif;
                komColorBack =  R.drawable.rect_serie_inactif;
                break;
        }

        switch (selectTab) {
            case ALL:
                tab1.setBackgroundResource(okColorBack);
                tab2.setBackgroundResource(komColorBack);
                tab3.setBackgroundResource(komColorBack);
                text1.setText(getString(R.string.Players)+" "+getString(R.string.FBcheck));
                text2.setText(getString(R.string.Contracts));
                text3.setText(getString(R.string.friends));
                text1.setTextColor(okColor);
                text2.setTextColor(komColor);
                text3.setTextColor(komColor);
                followed = false;
                groupByContract = false;
                break;
            case CONTRACT:
                tab1.setBackgroundResource(komColorBack);
                tab2.setBackgroundResource(okColorBack);
                tab3.setBackgroundResource(komColorBack);
                text1.setText(getString(R.string.Players));
                text2.setText(getString(R.string.Contracts)+" "+getString(R.string.FBcheck));
                text3.setText(getString(R.string.friends));
                text1.setTextColor(komColor);
                text2.setTextColor(okColor);
                text3.setTextColor(komColor);
                followed = false;
                groupByContract = true;
                break;
            case FRIENDS:
                tab1.setBackgroundResource(komColorBack);
                tab2.setBackgroundResource(komColorBack);
                tab3.setBackgroundResource(okColorBack);
                text1.setText(getString(R.string.Players));
                text2.setText(getString(R.string.Contracts));
                text3.setText(getString(R.string.friends)+" "+getString(R.string.FBcheck));
                text1.setTextColor(komColor);
                text2.setTextColor(komColor);
                text3.setTextColor(okColor);
                followed = true;
                groupByContract = false;
                break;
        }
        // Must happen before the thread starts, since run() reads offset, followed and
        // groupByContract when it executes; a fresh tab therefore requests position -1.
        offset =-1;
        this.currentTab = selectTab;
        // Emptying and notifying first removes the old tab's rows while the splash covers the new
        // load.
        arrayListDeal.clear();
        adapterDeal.notifyDataSetChanged();
        new GetResultForDeal(dealIDstr,resultDeal).start();
        if(groupByContract) {
            legendContract.setVisibility(View.VISIBLE);
            legendTous.setVisibility(View.GONE);
        }
        else {
            legendContract.setVisibility(View.GONE);
            legendTous.setVisibility(View.VISIBLE);
        }
    }
    /**
     * On the first resume the starting tab follows displayContractsRanking; on later resumes
     * selectTab(currentTab) returns at once, so the loaded page is kept and nothing is fetched.
     */
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        if (currentTab == null) {
            selectTab((displayContractsRanking) ? RANK_TAB.CONTRACT : RANK_TAB.ALL);
        }
        else {
            selectTab(currentTab);
        }
    }
    /**
     * Acts only when the parent is a MenusActivity: shows back, hamburger and home controls and
     * marks the current screen as END_OF_DEAL_ALL_CONTRACTS.
     */
    public void refreshParentState(){
        if (getParent() instanceof MenusActivity) {
            MenusActivity menu = (MenusActivity) getParent();
            menu.setBackTextVisible(false);
            menu.setHamburgerVisible(true);
            menu.setBack(true);
            menu.setHamburgerBlack(true);
            menu.setHome(true);
            menu.set_currentTab(SCREEN.END_OF_DEAL_ALL_CONTRACTS);
        }
    }

    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }


    public void onHandle(Message msg) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so senders must post the
        // enum's ordinal. Only GET_RESULT_FOR_DEAL and REPLAY are acted on; other types pass
        // through the switch untouched.
        INTERNAL_MESSAGES currentMessageType = INTERNAL_MESSAGES.values()[msg.what];
        Bundle b;
        // Récupération du contenu du message
        switch (currentMessageType) {
            case GET_RESULT_FOR_DEAL:
                // The splash is turned off before the null check, so it also goes away when the
                // message carries no response.
                getParent().splashOFF();
                b = msg.getData();
                GetResultForDealResponse rsp = (GetResultForDealResponse) b.getSerializable("RSP");
                if(rsp!=null) {
                    footer.findViewById(R.id.container).setVisibility(View.GONE);
                    header.findViewById(R.id.container).setVisibility(View.GONE);
                    // Category and result type from the reply replace those from the arguments, so
                    // row formatting and theme follow the server's tournament.
                    this.categoryID = rsp.resultDealTournament.tournament.categoryID;
                    this.resultType = rsp.resultDealTournament.tournament.resultType;
                    arrayListDeal.clear();
                    int indexOfMyResult = -1;
                    int idx=0;
                    // Copies the rows and records the index of the row whose playerID equals the
                    // session player's; indexOfMyResult stays -1 when that row is not on this
                    // page.
                    for (ResultDeal r : rsp.resultDealTournament.listResultDeal) {
                        arrayListDeal.add(r);
                        if(r.playerID == CurrentSession.getPlayerInfo().playerID)
                            indexOfMyResult=idx;
                        idx++;
                    }
                    this.offset = rsp.resultDealTournament.offset;
                    this.sizeOfFriends = rsp.resultDealTournament.totalSize;
                    log("offset:" + this.offset);
                    log("size:" + this.sizeOfFriends);

                    // Example: offset 100 with total 250 gives 200 < 250, so the footer loading
                    // row is shown; offset 200 gives 300, not below 250, so it stays hidden.
                    if (this.offset + nbMaxResult < this.sizeOfFriends) {
                        footer.findViewById(R.id.container).setVisibility(View.VISIBLE);
                    }

                    if (this.offset > 0) {
                        header.findViewById(R.id.container).setVisibility(View.VISIBLE);
                    }
                    // Keys are matched ignoring case; a value that fails to parse as an integer
                    // leaves currentDealPosition unchanged.
                    for (ResultAttribut a : rsp.resultDealTournament.attributes) {
                        if (a.key.equalsIgnoreCase("IndexResultPlayer")) {
                            try {
                                currentDealPosition = Integer.valueOf(a.value);
                            } catch (Exception e) {
                            }
                        }
                        if (a.key.equalsIgnoreCase("PlayerContract")) {
                            try {
                                currentContract = a.value;
                            } catch (Exception e) {
                            }
                        }
                    }
                    adapterDeal.notifyDataSetChanged();
                    // With a positive offset the request started 20 rows before offset, so after a
                    // forward move the list scrolls near the end of that lead-in: with 8 visible
                    // items the selection is 20 - 8 + 2 = 14. A backward move selects 100, or 80
                    // on the first page.
                    if (isToUP) {
                        if (this.offset > 0) {
                            listDeal.setSelection(20 - visibleItemCount + 2);
                        } else {
                            listDeal.setSelection(0);
                        }
                    }
                    else {
                        if (this.offset > 0) {
                            listDeal.setSelection(100);
                        } else {
                            listDeal.setSelection(80);
                        }
                    }
                    // Cleared only here, once a non-null reply has been processed.
                    isLoading = false;
                    // These selections come after the page-move ones and replace them: grouped
                    // mode jumps to one before currentDealPosition, other tabs jump three rows
                    // above the player's own row when its index is above 0, e.g. index 10 gives
                    // selection 7.
                    if(groupByContract) {
                        listDeal.setSelection(currentDealPosition-1);
                    }
                    else {
                        if(indexOfMyResult>0) {
                            listDeal.setSelection(indexOfMyResult-3);
                            log("scroll to "+(indexOfMyResult-3));
                        }
                    }
                }
                break;
            // Starts the game screen in replay mode from results with the returned
            // tableTournament, using request code 42.
            case REPLAY:
                b = msg.getData();
                ReplayResponse replayRsp = (ReplayResponse) b.getSerializable("RSP");
                if (replayRsp != null) {
                    // Lancer l'écran d'interface graphique de jeu
                    Intent replayIntent = Utils.getIntentForGameActivity(getActivity());
                    replayIntent.putExtra("isReplay", true);
                    replayIntent.putExtra("isFromResults", true);
                    replayIntent.putExtra("tableTournament", replayRsp.tableTournament);
                    startActivityForResult(replayIntent, 42);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only metrics of the results list are kept.
        if (view.getId() == listDeal.getId()) {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.totalItemCount = totalItemCount;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every scroll-state change rechecks whether an end of the list has been reached.
        if (view.getId() == listDeal.getId()) {
            this.currentScrollState = scrollState;
            this.isScrollCompleted();
        }
    }
    /**
     * Friends tab does no paging. When idle with the last row visible and a later page exists,
     * offset moves forward one page; when idle with the header row at the top and offset positive,
     * it moves back one page. Both set isLoading first, so the second test fails if the first
     * fired and at most one load starts.
     */
    private void isScrollCompleted() {

        if (followed) {
            return;
        }
        // totalItemCount includes the header and footer, so this holds once the footer row is on
        // screen. Example: offset 0, total 250 gives 100 < 250, so offset becomes 100.
        if(firstVisibleItem + visibleItemCount >= totalItemCount && currentScrollState== SCROLL_STATE_IDLE && !isLoading) {
            if(this.offset + nbMaxResult < this.sizeOfFriends) {
                isLoading = true;
                this.offset+=nbMaxResult;
                isToUP = true;
                new GetResultForDeal(dealIDstr,resultDeal).start();
            }
        }

        // Position 0 is the header loading row, visible only at the very top.
        if(currentScrollState== SCROLL_STATE_IDLE && firstVisibleItem == 0 && this.offset>0 && !isLoading) {
            isLoading = true;
            this.offset-=nbMaxResult;
            // Example: offset 99 steps back to -1 and is reset to 0, so run() sends position 0
            // instead of the -1 used for a fresh tab.
            if(this.offset==-1) {
                this.offset=0;
            }
            isToUP = false;
            new GetResultForDeal(dealIDstr,resultDeal).start();
        }
    }
    /**
     * The constructor runs on the calling thread and updates the title and the fragment's
     * dealIDstr and resultDeal; run() executes on the new thread, builds the request from the
     * fragment's fields at that moment and starts a Communicator whose reply is posted to the
     * parent's handler as GET_RESULT_FOR_DEAL.
     */
    private class GetResultForDeal extends Thread implements Runnable {
        public GetResultForDeal(String dealIDstr,ResultDeal resultDeal) {
            FinDeDonneAllContracts.this.dealIDstr = dealIDstr;
            // For dealIndex 3 and countDeal 20 the title reads the Deal string, then 3/20, then a
            // dash and the Ranking string.
            title.setText(getString(R.string.Deal)+" "+resultDeal.dealIndex+"/"+tournament.countDeal+" - "+getString(R.string.Ranking));
            FinDeDonneAllContracts.this.resultDeal = resultDeal;
        }

        public void run() {
            // Returns without requesting when the fragment has no parent activity any more.
            if(getParent()==null) {
                return;
            }
            getParent().splashON();


            int currentPosition;
            int currentLimit;
            // Offset 0 or below asks for 100 results from position 0; a positive offset asks for
            // 120 starting 20 earlier, e.g. offset 100 gives position 80 and limit 120. A fresh
            // tab (offset -1) keeps limit 100 but sends position -1.
            if (offset <= 0) {
                currentPosition=0;
                currentLimit=nbMaxResult;
            }
            else {
                currentPosition=offset-20;
                currentLimit=nbMaxResult+20;
            }
            if(offset==-1) {
                currentPosition = -1;
            }
            // Session, deal, tab flags and category travel with every page request.
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putString("dealIDstr", dealIDstr);
            bundle.putBoolean("groupByContract", groupByContract);
            bundle.putBoolean("followed", followed);
            bundle.putLong("categoryID", categoryID);
            bundle.putInt("offset", currentPosition);
            bundle.putInt("nbMaxResult",currentLimit);
            Communicator<GetResultForDealResponse> thread = new Communicator<GetResultForDealResponse>(false, bundle, getParent().getHandler(),
                    URL.Url.GETRESULTFORDEAL, INTERNAL_MESSAGES.GET_RESULT_FOR_DEAL,getActivity(),
                    new TypeReference<FbResponse<GetResultForDealResponse>>(){});
            thread.start();
        }
    }

    /**
     * Tapping a result row requests that game from the server, by gameIDstr when one is present
     * and otherwise by deal, score, contract and lead. The reply is posted to the parent's handler
     * as VIEW_GAME or VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT, types this fragment's onHandle does
     * not act on.
     */
    private class ViewGame implements View.OnClickListener {
        private ResultDeal rd;

        public ViewGame(ResultDeal rd) {
            this.rd = rd;
        }

        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            // Display extras are added only when both tournament and resultDeal are set; key is
            // the score followed by the points string, e.g. 420 and then points.
            if (tournament != null && resultDeal != null) {
                bundle.putString("data", getString(R.string.Deal) + " : " + resultDeal.dealIndex + "/" + tournament.countDeal);
                bundle.putInt("resultType", rd.resultType);
                bundle.putDouble("results", rd.result);
                bundle.putString("key", "" + rd.score + " " + getString(R.string.points));
            }
            // A null or empty gameIDstr takes the second branch and identifies the game by its
            // content instead.
            if (rd.gameIDstr != null && rd.gameIDstr.length() > 0) {
                bundle.putString("gameIDstr", rd.gameIDstr);
                bundle.putLong("categoryID", categoryID);
                Communicator<ViewGameResponse> thread = new Communicator<ViewGameResponse>(false, bundle, getParent().getHandler(),
                        URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME,getActivity(),
                        new TypeReference<FbResponse<ViewGameResponse>>(){});
                thread.start();
            } else {
                bundle.putString("dealIDstr", dealIDstr);
                bundle.putLong("score", rd.score);
                bundle.putString("contract", rd.contract);
                bundle.putLong("categoryID", categoryID);
                bundle.putString("lead", rd.lead);
                Communicator<ViewGameResponse> thread = new Communicator<ViewGameResponse>(false, bundle, getParent().getHandler(),
                        URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, INTERNAL_MESSAGES.VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT,getActivity(),
                        new TypeReference<FbResponse<ViewGameResponse>>(){});
                thread.start();
            }
        }
    }

    /**
     * Opens the card of a given player through the inherited ouvrirCarteDeVisite; the adapter
     * attaches it to avatar and pseudo only on ungrouped tabs and for non-guest rows.
     */
    private class LaunchVisitCard implements View.OnClickListener {
        private long playerID;
        private String pseudo;

        public LaunchVisitCard(long playerID, String pseudo) {
            this.playerID = playerID;
            this.pseudo = pseudo;
        }

        public void onClick(View v) {
            ouvrirCarteDeVisite(this.playerID, this.pseudo);
        }

    }

    /**
     * Child views of one row, stored as the row's tag so recycled rows skip findViewById;
     * tricksColor and resultColor keep the layout's original text colours.
     */
    private class ViewHolderDeal {
        ImageView contract;
        TextView declarer;
        TextView rank;
        TextView tricks;
        TextView score;
        View container;
        TextView pseudo;
        TextView result;
        AvatarView avatar;
        TextView nbPlayers;
        TextView entame;
        ColorStateList tricksColor;
        ColorStateList resultColor;
    }

    private BaseAdapter adapterDeal = new BaseAdapter() {
        // Two types make ListView recycle a row only into the same layout; the type depends on
        // groupByContract for every row, not on the row itself.
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if(groupByContract)
                return 0;
            else
                return 1;
        }

        @Override
        public int getCount() {
            return arrayListDeal.size();
        }
        @Override
        public Object getItem(int position) {
            if ((position < 0) || (position >= arrayListDeal.size()))
                return null;
            return arrayListDeal.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Every id is 0, which works because BaseAdapter reports ids as not stable by default.
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolderDeal holder;
            ResultDeal r = (ResultDeal) getItem(position);
            if (r == null) {
                return v;
            }
            // Both branches fill the same holder fields from the same ids; only the inflated
            // layout differs, grfd_on when grouped and grfd_off otherwise.
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    LayoutInflater vi = getLayoutInflater();
                    v = vi.inflate(R.layout.resultscreen_element_grfd_on, parent, false);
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
                    holder.entame= (TextView) v.findViewById(R.id.resultscreen_element_deal_entame);
                    v.setTag(holder);
                } else {
                    holder = (ViewHolderDeal) v.getTag();
                }
            } else {
                if (convertView == null) {
                    LayoutInflater vi = getLayoutInflater();
                    v = vi.inflate(R.layout.resultscreen_element_grfd_off, parent, false);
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
                    holder.entame= (TextView) v.findViewById(R.id.resultscreen_element_deal_entame);
                    v.setTag(holder);
                } else {
                    holder = (ViewHolderDeal) v.getTag();
                }
            }
            // A rank of -1 is shown as the short not-ranked string.
            if(r.rank==-1) {
                holder.rank.setText(getContext().getString(R.string.notrankedshort));
            }
            else {
                holder.rank.setText("" + r.rank);
            }
            holder.entame.setVisibility(View.VISIBLE);
            // Original colours are captured once per holder, before any highlight changes them,
            // and reapplied on every bind so a recycled highlighted row returns to normal colours.
            if (holder.tricksColor == null) {
                holder.tricksColor = holder.tricks.getTextColors();
                holder.resultColor = holder.result.getTextColors();
            }
            holder.tricks.setTextColor(holder.tricksColor);
            holder.result.setTextColor(holder.resultColor);
            // A score of -32000 shows the forfait image with empty declarer, tricks and score,
            // hides the lead and removes the tap.
            if (r.score == -32000) {
                holder.contract.setImageResource(R.drawable.forfait);
                holder.declarer.setText("");
                holder.tricks.setText("");
                v.setOnClickListener(null);
                holder.score.setText("");
                holder.entame.setVisibility(View.INVISIBLE);
            } else {
                CacheBids.loadBitmap(getContext(), r.contract, holder.contract);
                Utils.formatNbTricks(getContext(), holder.tricks, r.nbTricks, r.contract);

                // Rows whose contract is PA get no tap; listeners are set or cleared explicitly on
                // each bind because the view may be recycled.
                if(!"PA".equalsIgnoreCase(r.contract)) {
                    v.setOnClickListener(new ViewGame(r));
                } else {
                    v.setOnClickListener(null);
                }

                holder.score.setText("" + r.score);
                holder.declarer.setText(Utils.formatDeclarer(r.declarer,getContext()));
                CacheEntame.loadEntame(getContext(),r.lead,holder.entame);
            }
            holder.avatar.setPlayerAvatar(new PlayerLight(r), r.connected, true);
            // Guest rows show the guestUpper string instead of the pseudo and, like grouped rows,
            // get no player-card listeners.
            if (r.guest) {
                holder.pseudo.setText(getContext().getString(R.string.guestUpper));
            } else {
                holder.pseudo.setText(r.playerPseudo);
            }
            if (groupByContract || r.guest) {
                holder.avatar.setOnClickListener(null);
            }
            else {
                holder.avatar.setOnClickListener(new LaunchVisitCard(r.playerID, r.playerPseudo));
            }

            holder.result.setText(Utils.formatResult(resultType,r.result,true,r.dealIndex));
            if (groupByContract || r.guest) {
                holder.pseudo.setOnClickListener(null);
            }
            else {
                holder.pseudo.setOnClickListener(new LaunchVisitCard(r.playerID, r.playerPseudo));
            }
            holder.nbPlayers.setText("" + r.nbPlayerSameGame);
            // Highlight rule: grouped mode compares the adapter position with currentDealPosition,
            // other tabs compare playerID with the session player. Categories not listed keep the
            // yellow shade; highlighted rows get inverted text colours, all others a transparent
            // background. currentResultDeal ends up as the most recently drawn highlighted row.
            int color = getContext().getResources().getColor(R.color.FunBridgeJauneTransparent);
            if ((groupByContract && position == currentDealPosition)
                    || (!groupByContract && r.playerID == CurrentSession.getPlayerInfo().playerID)) {
                // Series-like categories are highlighted in green, the others in yellow
                switch ((int) categoryID) {
                    case 1:
                    case 9:
                    case 10:
                    case 15:
                        color = getContext().getResources().getColor(R.color.FunBridgeJauneTransparent);
                        break;
                    case 6:
                    case 8:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 17:
                    case 18:
                    case 19:
                    case 28:
                    case 38:
                        color = getContext().getResources().getColor(R.color.FunBridgeVertSousbrillance);
                        break;
                }
                holder.container.setBackgroundColor(color);
                holder.tricks.setTextColor(getContext().getResources().getColor(R.color.textcolor_invert));
                holder.result.setTextColor(getContext().getResources().getColor(R.color.textcolor_invert));
                // In grouped mode the highlighted row shows the bid image of the player's own
                // contract from the reply attributes.
                if(groupByContract && currentContract!=null && currentContract.length()>0) {
                    CacheBids.loadBitmap(getContext(),currentContract, holder.contract);
                }
                currentResultDeal=r;
            } else {
                holder.container.setBackgroundColor(Color.TRANSPARENT);
            }
            return v;
        }
    };



}
