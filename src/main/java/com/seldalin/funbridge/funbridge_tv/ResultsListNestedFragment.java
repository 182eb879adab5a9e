/*
 * Shows one deal's results for a single table, split into one row per match and, inside each row,
 * one row per table. requestDealsResults asks the server for every deal's results for
 * targetTableId, and the reply comes back through onHandle as GET_DEALS_RESULTS. onHandle chooses
 * which deal to show and hands it to DealResultAdapter, whose setDealResult refreshes the title
 * and the previous/next arrows. Each match row owns a nested TableDealResultAdapter. The fragment
 * state they share is displayDealIndex, currentGameDealIndex and dealsResults. Handler messages
 * are received only from onResume until onStop.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CacheEntame;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.models.Contract;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.funbridgetv.GetDealsResultResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.funbridgetv.DealResult;
import com.seldalin.funbridge.webservices.funbridgetv.MatchDealResult;
import com.seldalin.funbridge.webservices.funbridgetv.TableDealResult;
import com.seldalin.funbridge.webservices.funbridgetv.Team;

import java.util.List;

/**
 * Receives handler messages through OnHandleListener. It reloads the results each time it resumes.
 */
public class ResultsListNestedFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * The table whose results are requested. Any message carrying a different tableID is ignored
     * in onHandle.
     */
    private String targetTableId = null;
    private DealResultAdapter mainAdapter = null;
    /**
     * The latest server reply. updateDealsResultReferences searches its list to find the shown
     * deal's neighbours.
     */
    private GetDealsResultResponse dealsResults = null;
    /**
     * The deals just before and just after the shown deal, by position in dealsResults. They are
     * recomputed on every setDealResult, and the arrows act on them.
     */
    private DealResult previousDealResult = null;
    private DealResult nextDealResult = null;
    /**
     * dealIndex of the deal on screen, with -12345 meaning none chosen yet. It survives reloads,
     * so a refresh shows the same deal again.
     */
    private int displayDealIndex = -12345;
    /**
     * The deal being played at targetTableId, with -12345 meaning unknown. It is used only to
     * highlight that table's row.
     */
    private int currentGameDealIndex = -12345;
    /**
     * Optional starting deal taken from the "defaultTargetDealIndex" argument. It is used only
     * while displayDealIndex is still unset.
     */
    private int defaultDealIndex = -12345;

    //views
    private RecyclerView recyclerView;
    private TextView title;
    private View spinner;
    private View emptyList;
    private View arrowLeft;
    private View arrowRight;

    public ResultsListNestedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.results_list, container, false);

        // Reset first, so a missing argument leaves the "no default" marker in place.
        defaultDealIndex = -12345;
        Bundle args = getArguments();
        if (args!=null){
            if (args.containsKey("tableID")) {
                targetTableId = args.getString("tableID", null);
            }
            if (args.containsKey("defaultTargetDealIndex")) {
                defaultDealIndex = args.getInt("defaultTargetDealIndex", -12345);
            }
        }

        spinner = global.findViewById(R.id.spinner);
        emptyList = global.findViewById(R.id.empty_list_result);
        // Hidden until updateEmptyListView has a row count to judge by.
        emptyList.setVisibility(View.GONE);
        arrowLeft = global.findViewById(R.id.arrow_left);
        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftArrowClicked();
            }
        });
        // The arrows stay inert until setDealResult has worked out whether neighbours exist.
        arrowLeft.setClickable(false);
        arrowRight = global.findViewById(R.id.arrow_right);
        arrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onArrowRightClicked();
            }
        });
        arrowRight.setClickable(false);
        title = (TextView) global.findViewById(R.id.title);
        // A dash placeholder until updateTitle gets a real deal index.
        title.setText(getString(R.string.FBtiret));

        recyclerView = (RecyclerView) global.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty: getItemCount returns 0 until setDealResult supplies a deal.
        mainAdapter = new DealResultAdapter();
        recyclerView.setAdapter(mainAdapter);

        return(global);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onStop means replies that arrive while stopped are
        // not delivered to this fragment.
        getParent().registerHandleListener(this);
        // Reloads on every resume, so returning to the screen shows fresh results.
        requestDealsResults(targetTableId);
    }

    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Shows the spinner and starts a background request with the session id and table id. onHandle
     * expects the reply's message data to carry the response under "RSP" plus a "tableID", which
     * it matches against targetTableId.
     */
    private void requestDealsResults(String tableID) {
        setRefreshing(true);
        Bundle msgbObject = new Bundle();
        msgbObject.putString("sessionId", CurrentSession.getSessionID());
        msgbObject.putString("tableID", tableID);
        Communicator<GetDealsResultResponse> currentComRequestDealsResults = new Communicator<>(false, msgbObject,
                getHandler(), URL.Url.GETDEALSRESULT, INTERNAL_MESSAGES.GET_DEALS_RESULTS, getActivity(),
                new TypeReference<FbResponse<GetDealsResultResponse>>() {});
        currentComRequestDealsResults.start();
    }

    /**
     * VISIBLE while a request is pending. GONE once a matching reply has been handled.
     */
    private void setRefreshing(boolean refreshing) {
        if (refreshing) {
            spinner.setVisibility(View.VISIBLE);
        } else {
            spinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is read as an ordinal of INTERNAL_MESSAGES, so only messages built from that
        // enum's ordinal() can be handled.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_DEALS_RESULTS: {
                GetDealsResultResponse rsp = (GetDealsResultResponse)msg.getData().getSerializable("RSP");
                String tableID = msg.getData().getString("tableID");
                // A null reply, or one for another table, is dropped without touching the spinner
                // or the shown deal.
                if (rsp != null && targetTableId != null && targetTableId.equals(tableID)){
                    setRefreshing(false);
                    dealsResults = rsp;
                    if (dealsResults.dealsResult != null && !dealsResults.dealsResult.isEmpty()) {
                        // Only the first usable reply picks the deal: the default argument if one
                        // was given, otherwise the first deal in the list. For example, with
                        // default 5 deal 5 is shown; after the user moves to deal 6, a refresh
                        // keeps 6.
                        if (displayDealIndex == -12345) {
                            if (defaultDealIndex != -12345) {
                                displayDealIndex = defaultDealIndex;
                            } else {
                                // get first deal result in list
                                displayDealIndex = rsp.dealsResult.get(0).dealIndex;
                            }
                        }

                        DealResult foundDealsResult = null;

                        // The loop does not stop early, so if several entries share the index, the
                        // last one is kept.
                        for (DealResult dealResult : rsp.dealsResult) {
                            if (dealResult.dealIndex == displayDealIndex) {
                                foundDealsResult = dealResult;
                            }
                        }

                        // If the kept index is no longer in the list, the first deal is shown
                        // instead.
                        if (foundDealsResult == null) {
                            foundDealsResult = rsp.dealsResult.get(0);
                        }

                        if (foundDealsResult != null) {
                            mainAdapter.setDealResult(foundDealsResult);
                        }
                    }
                }
            }
            break;
            // The played deal at this table has moved on. Rebinding the match rows lets the nested
            // table rows recompute their highlight against the new index.
            case INTERNAL_FUNBRIDGE_TV_CURRENT_DEAL_CHANGED: {
                String tableID = msg.getData().getString("tableID");
                int dealIndex = msg.getData().getInt("dealIndex");
                if (targetTableId != null && targetTableId.equals(tableID)){
                    currentGameDealIndex = dealIndex;
                    synchronized (this){
                        mainAdapter.notifyDataSetChanged();
                    }
                    // After a full rebind, the empty view is re-checked against the number of
                    // match rows.
                    updateEmptyListView();
                }
            }
            break;
            // Re-requests the same table. Because displayDealIndex is kept, the reply reshows the
            // deal the user was looking at.
            case INTERNAL_FUNBRIDGE_TV_REFRESH_RESULTS: {
                String tableID = msg.getData().getString("tableID");
                if (targetTableId != null && targetTableId.equals(tableID)){
                    if (mainAdapter != null) {
                        requestDealsResults(targetTableId);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void refreshParentState() {
    }

    /**
     * Judged only by the number of match rows for the shown deal, not by the nested table rows.
     */
    private void updateEmptyListView() {
        if (mainAdapter.getItemCount() > 0) {
            emptyList.setVisibility(View.GONE);
        } else {
            emptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the shown deal's position in the server list and takes the entries next to it,
     * skipping null entries during the search. Neighbours come from list order, not from index
     * arithmetic. For example, with indices 3, 4, 7 and deal 4 shown, previous is 3 and next is 7.
     * Any early return leaves both neighbours null.
     */
    private void updateDealsResultReferences() {
        synchronized (this) {
            previousDealResult = null;
            nextDealResult = null;
            int currentIndex = -12345;
            if (displayDealIndex == -12345) {
                return;
            }
            if (dealsResults == null) {
                return;
            }
            if (dealsResults.dealsResult == null) {
                return;
            }
            for (int index=0; index<dealsResults.dealsResult.size(); index++) {
                DealResult dealResult = dealsResults.dealsResult.get(index);
                if (dealResult == null) {
                    continue;
                }
                if (displayDealIndex == dealResult.dealIndex) {
                    currentIndex = index;
                    break;
                }
            }
            // No entry matched displayDealIndex, so neither arrow gets a target.
            if (currentIndex == -12345) {
                return;
            }
            if (currentIndex > 0) {
                previousDealResult = dealsResults.dealsResult.get(currentIndex-1);
            }
            if (currentIndex+1 < dealsResults.dealsResult.size()) {
                nextDealResult = dealsResults.dealsResult.get(currentIndex+1);
            }
        }
    }

    /**
     * Each arrow is clickable only when a neighbour exists, so at either end of the list that
     * arrow does nothing.
     */
    private void updateDealsNavigationArrows() {
        updateDealsResultReferences();
        if (previousDealResult != null) {
            arrowLeft.setClickable(true);
        } else {
            arrowLeft.setClickable(false);
        }
        if (nextDealResult != null) {
            arrowRight.setClickable(true);
        } else {
            arrowRight.setClickable(false);
        }
    }

    /**
     * setDealResult recomputes the neighbours, so repeated clicks walk step by step through the
     * list.
     */
    private void onLeftArrowClicked() {
        if (previousDealResult != null) {
            mainAdapter.setDealResult(previousDealResult);
        }
    }

    private void onArrowRightClicked() {
        if (nextDealResult != null) {
            mainAdapter.setDealResult(nextDealResult);
        }
    }

    /**
     * Posts INTERNAL_FUNBRIDGE_TV_DEAL_SELECTED with the clicked table's id and the deal index to
     * this fragment's handler. Rows without a table id post nothing.
     */
    private void onTableDealResultClicked(TableDealResult tableDealResult, int dealIndex) {
        if (tableDealResult == null || tableDealResult.tableID == null || tableDealResult.tableID.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tableID", tableDealResult.tableID);
        bundle.putInt("dealIndex", dealIndex);
        Message msg = new Message();
        msg.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_DEAL_SELECTED.ordinal();
        msg.setData(bundle);
        getHandler().sendMessage(msg);
    }

    private void updateTitle(int dealIndex) {
        // For example, deal 12 becomes the Deal string, then the space string, then "12".
        title.setText(getString(R.string.Deal)+getString(R.string.FBespace)+dealIndex);
    }

    /**
     * Only stores the value. Rows pick it up the next time they are bound.
     */
    public void setCurrentGameDealIndex(int currentGameDealIndex) {
        this.currentGameDealIndex = currentGameDealIndex;
    }

    /**
     * Lists the matches of the single deal in dealResult, one row each. setDealResult is the only
     * way to change which deal that is.
     */
    private class DealResultAdapter extends RecyclerView.Adapter<DealResultViewHolder> {

        private DealResult dealResult = null;

        public DealResultAdapter() {
            // Ids come from each match's matchID hash, so rows keep their identity when the deal
            // changes and matches repeat.
            setHasStableIds(true);
        }

        @Override
        public DealResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every match row gets its own nested adapter for its tables, kept in the view holder
            // and reused when the row is recycled.
            View itemView = getLayoutInflater().inflate(R.layout.deal_results_line_item, viewGroup, false);
            TableDealResultAdapter adapter = new TableDealResultAdapter();
            return new DealResultViewHolder(itemView, adapter);
        }

        @Override
        public void onBindViewHolder(DealResultViewHolder holder, int position) {
            MatchDealResult matchDealResult = getItem(position);
            if (matchDealResult != null) {
                Team teamHome = matchDealResult.teamHome;
                Team teamAway = matchDealResult.teamAway;
                if (teamHome != null) {
                    // The flag is shown only when a country code exists. The name falls back to
                    // the localised country name, then to a dash. For example, an empty name with
                    // code "FR" shows the localised name for that code.
                    if (teamHome.countryCode != null && !teamHome.countryCode.isEmpty()) {
                        holder.flagTeamHome.setVisibility(View.VISIBLE);
                        CacheDrapeau.loadBitmap(getContext(), teamHome.countryCode, holder.flagTeamHome);
                    } else {
                        holder.flagTeamHome.setVisibility(View.GONE);
                    }
                    String teamName = teamHome.name == null ? "" : teamHome.name;
                    if (teamName.isEmpty() && teamHome.countryCode != null && !teamHome.countryCode.isEmpty()) {
                        teamName = Utils.getLocalisedCountryName(teamHome.countryCode);
                    }
                    holder.teamHomeName.setText(teamName == null || teamName.isEmpty() ? getString(R.string.FBtiret) : teamName);
                    holder.teamHomeScore.setText(Utils.formatPositiveFloatScoreIMP(matchDealResult.resultHome, getContext()));
                } else {
                    // With no team at all, the flag loader is still called with a null code, and
                    // the name and score become dashes.
                    CacheDrapeau.loadBitmap(getContext(), null, holder.flagTeamHome);
                    holder.teamHomeName.setText(R.string.FBtiret);
                    holder.teamHomeScore.setText(R.string.FBtiret);
                }
                // The same rules as for the home team, applied to the away side.
                if (teamAway != null) {
                    if (teamAway.countryCode != null && !teamAway.countryCode.isEmpty()) {
                        holder.flagTeamAway.setVisibility(View.VISIBLE);
                        CacheDrapeau.loadBitmap(getContext(), teamAway.countryCode, holder.flagTeamAway);
                    } else {
                        holder.flagTeamAway.setVisibility(View.GONE);
                    }
                    String teamName = teamAway.name == null ? "" : teamAway.name;
                    if (teamName.isEmpty() && teamAway.countryCode != null && !teamAway.countryCode.isEmpty()) {
                        teamName = Utils.getLocalisedCountryName(teamAway.countryCode);
                    }
                    holder.teamAwayName.setText(teamName == null || teamName.isEmpty() ? getString(R.string.FBtiret) : teamName);
                    holder.teamAwayScore.setText(Utils.formatPositiveFloatScoreIMP(matchDealResult.resultAway, getContext()));
                } else {
                    CacheDrapeau.loadBitmap(getContext(), null, holder.flagTeamAway);
                    holder.teamAwayName.setText(R.string.FBtiret);
                    holder.teamAwayScore.setText(R.string.FBtiret);
                }
                // Refills the nested list. setTableResults also re-checks the empty-list view.
                holder.adapter.setTableResults(matchDealResult.tablesDealResult);
            }
        }

        @Override
        public int getItemCount() {
            // Zero when no deal is set or the deal has no match list.
            return (dealResult != null && dealResult.matchesDealResult != null?dealResult.matchesDealResult.size():0);
        }

        public MatchDealResult getItem(int position) {
            return (dealResult != null && dealResult.matchesDealResult != null?dealResult.matchesDealResult.get(position):null);
        }

        @Override
        public long getItemId(int position) {
            MatchDealResult matchDealResult = getItem(position);
            // Matches without a matchID fall back to the id -12345L.
            return (matchDealResult != null && matchDealResult.matchID != null?matchDealResult.matchID.hashCode():-12345L);
        }

        /**
         * displayDealIndex is set before updateDealsNavigationArrows runs, because the neighbour
         * search looks for that index. It also drives the table-row highlight and the deal kept
         * across reloads.
         */
        public void setDealResult(DealResult dealResult) {
            synchronized (this) {
                displayDealIndex = dealResult.dealIndex;
                this.dealResult = dealResult;
                notifyDataSetChanged();
            }
            updateTitle(dealResult == null ? -12345 : displayDealIndex);
            updateDealsNavigationArrows();
        }
    }

    /**
     * Holds one match row: the two team headers and the nested list of that match's tables.
     */
    private static class DealResultViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView listTablesResults;
        public TableDealResultAdapter adapter;
        public ImageView flagTeamHome;
        public TextView teamHomeName;
        public TextView teamHomeScore;
        public TextView teamAwayScore;
        public TextView teamAwayName;
        public ImageView flagTeamAway;

        public DealResultViewHolder(View itemView, TableDealResultAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            View header = itemView.findViewById(R.id.header);
            // The flags are looked up inside the header view, while the names and scores are
            // looked up from the whole row.
            flagTeamHome = (ImageView)header.findViewById(R.id.team_0_country_flag);
            teamHomeName = (TextView)itemView.findViewById(R.id.team_0_name);
            teamHomeScore = (TextView)itemView.findViewById(R.id.team_0_score_imp);
            teamAwayScore = (TextView)itemView.findViewById(R.id.team_1_score_imp);
            teamAwayName = (TextView)itemView.findViewById(R.id.team_1_name);
            flagTeamAway = (ImageView)header.findViewById(R.id.team_1_country_flag);
            listTablesResults = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            // Nested scrolling is turned off so that scrolling is handled by the outer list rather
            // than by each match's inner list.
            listTablesResults.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            listTablesResults.setLayoutManager(linearLayoutManager);
            listTablesResults.setAdapter(this.adapter);
        }
    }

    /**
     * Lists the tables of one match, one row each. The parent row replaces its list through
     * setTableResults.
     */
    public class TableDealResultAdapter extends RecyclerView.Adapter<TableDealResultViewHolder> {

        private List<TableDealResult> tableDealsResults = null;

        @Override
        public TableDealResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = getLayoutInflater().inflate(R.layout.table_deal_result_line_item, viewGroup, false);
            return new TableDealResultViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TableDealResultViewHolder holder, int position) {
            TableDealResult tableDealResult = getItem(position);
            if (tableDealResult != null) {
                // With a contract and a non-zero contractType, the row shows the declarer, lead
                // card and tricks. Otherwise those three show dashes, and the contract is drawn
                // only if it exists.
                if (tableDealResult.contract != null && tableDealResult.contractType != 0) {
                    holder.contractView.setContract(new Contract(new Bid(tableDealResult.contract, -1),
                            tableDealResult.contractType, Constants.getEnumPlayerForLetter(tableDealResult.declarer)));
                    holder.contractView.setVisibility(View.VISIBLE);
                    holder.declarer.setText(Utils.formatDeclarer(tableDealResult.declarer, getContext()));
                    if (tableDealResult.leadCard != null && !tableDealResult.leadCard.isEmpty()) {
                        CacheEntame.loadEntame(getContext(), tableDealResult.leadCard, holder.leadCard);
                    } else {
                        holder.leadCard.setText(R.string.FBtiret);
                    }
                    holder.nbTricks.setText("" + tableDealResult.nbTricks);
                } else {
                    if (tableDealResult.contract != null) {
                        holder.contractView.setContract(new Contract(new Bid(tableDealResult.contract, -1),
                                tableDealResult.contractType, Constants.getEnumPlayerForLetter(tableDealResult.declarer)));
                        holder.contractView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE, so the other columns keep their place.
                        holder.contractView.setVisibility(View.INVISIBLE);
                    }
                    holder.declarer.setText(getString(R.string.FBtiret));
                    holder.leadCard.setText(getString(R.string.FBtiret));
                    holder.nbTricks.setText(getString(R.string.FBtiret));
                }
                // The sign of scoreNS decides which cell shows it: positive uses the NS cell,
                // negative the EW cell, and zero hides both. For example, 3.5 shows in the NS cell
                // and the EW cell is hidden.
                float score = tableDealResult.scoreNS;
                boolean homeIsNS = false;
                if (tableDealResult.teamHomeNS) {
                    homeIsNS = true;
                }
                // The two colours swap with seating, so each team keeps the same colour whichever
                // side it sat.
                if (homeIsNS){
                    holder.scoreTeamNS.setBackgroundResource(R.color.FunBridgeBleuClair);
                    holder.scoreTeamEW.setBackgroundResource(R.color.FunBridgeJaune);
                } else {
                    holder.scoreTeamNS.setBackgroundResource(R.color.FunBridgeJaune);
                    holder.scoreTeamEW.setBackgroundResource(R.color.FunBridgeBleuClair);
                }
                if (score > 0){
                    holder.scoreTeamNS.setText(Utils.formatFloatScoreIMP(score));
                    holder.scoreTeamNS.setVisibility(View.VISIBLE);
                } else {
                    holder.scoreTeamNS.setVisibility(View.GONE);
                }
                if (score < 0) {
                    holder.scoreTeamEW.setText(Utils.formatFloatScoreIMP(score));
                    holder.scoreTeamEW.setVisibility(View.VISIBLE);
                } else {
                    holder.scoreTeamEW.setVisibility(View.GONE);
                }
                // Only rows with a table id can be clicked and show the arrow. The listener
                // captures the displayDealIndex that is current at bind time.
                if (tableDealResult.tableID != null && !tableDealResult.tableID.isEmpty()) {
                    holder.clickZone.setOnClickListener(new OnTableDealResultClickedListener(tableDealResult, displayDealIndex));
                    holder.arrow.setVisibility(View.VISIBLE);
                } else {
                    holder.clickZone.setOnClickListener(null);
                    holder.arrow.setVisibility(View.INVISIBLE);
                }
                // Highlights this fragment's own table, but only while the shown deal is the one
                // being played there.
                if (tableDealResult.tableID != null && tableDealResult.tableID.equals(targetTableId) &&
                        currentGameDealIndex != -12345 && displayDealIndex == currentGameDealIndex) {
                    holder.clickZone.setBackgroundResource(R.color.GrayWithTransparency);
                } else {
                    // Resource 0 clears the background. Recycled rows could otherwise keep an old
                    // highlight.
                    holder.clickZone.setBackgroundResource(0);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Zero when the match has no table list.
            return (tableDealsResults == null?0:tableDealsResults.size());
        }

        public TableDealResult getItem(int position) {
            return (tableDealsResults == null?null:tableDealsResults.get(position));
        }

        /**
         * Replaces the list and rebinds all table rows, then re-checks the fragment's empty-list
         * view.
         */
        public void setTableResults(List<TableDealResult> tablesDealResult) {
            synchronized (this) {
                this.tableDealsResults = tablesDealResult;
                notifyDataSetChanged();
            }
            updateEmptyListView();
        }
    }

    /**
     * Holds one table row. Every child view is found inside click_zone, the view that takes the
     * click and the highlight.
     */
    private static class TableDealResultViewHolder extends RecyclerView.ViewHolder {

        public ContractView contractView;
        public TextView declarer;
        public TextView leadCard;
        public TextView nbTricks;
        public TextView scoreTeamNS;
        public TextView scoreTeamEW;
        public View arrow;
        public View clickZone;

        public TableDealResultViewHolder(View itemView) {
            super(itemView);
            clickZone = itemView.findViewById(R.id.click_zone);
            contractView = (ContractView)clickZone.findViewById(R.id.contract_view);
            declarer = (TextView)clickZone.findViewById(R.id.declarer);
            leadCard = (TextView)clickZone.findViewById(R.id.lead_card);
            nbTricks = (TextView)clickZone.findViewById(R.id.nb_tricks);
            scoreTeamNS = (TextView)clickZone.findViewById(R.id.score_team_0);
            scoreTeamEW = (TextView)clickZone.findViewById(R.id.score_team_1);
            arrow = clickZone.findViewById(R.id.arrow);
        }
    }

    /**
     * Keeps the table and deal index captured when the row was bound. A click passes them to
     * onTableDealResultClicked.
     */
    private class OnTableDealResultClickedListener implements View.OnClickListener {

        private TableDealResult tableDealResult = null;
        private int dealIndex;

        public OnTableDealResultClickedListener(TableDealResult tableDealResult, int dealIndex) {
            this.tableDealResult = tableDealResult;
            this.dealIndex = dealIndex;
        }

        @Override
        public void onClick(View v) {
            onTableDealResultClicked(tableDealResult, dealIndex);
        }
    }
}
