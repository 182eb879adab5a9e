/*
 * Shows the deals of one watched table in a vertical list, under a legend for the NS and EW teams,
 * and can hold a second list for a twin table. Arguments set the table ids, the highlighted deal
 * index and the result type. Each resume shows the normal list and asks the server for its deals
 * through a Communicator that reports to the parent activity's handler under LIST_DEALS. onHandle
 * routes each reply by table id to one of two adapters, and refetches when results are refreshed
 * or when the current deal has no row. Row clicks send a deal-selected message back to the parent.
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
import com.seldalin.funbridge.responses.funbridgetv.ListDealsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.funbridgetv.TableDeal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment with nested deal list
 */
public class DealsListNestedFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {
    @Override
    public void refreshParentState() {}

    // properties
    private String targetTableId;
    /**
     * Id of the table listed in OTHER_TABLE mode; replies carrying it go to twinTableAdapter.
     */
    private String twinTableId;
    /**
     * Passed unchanged to Utils.formatResult when rows show their results; the resultType argument
     * overrides it.
     */
    private int resultType = 2;
    /**
     * Deal index whose row gets the highlighted background in the normal list; set from the
     * dealIndex argument or by a current-deal-changed message.
     */
    private int currentDealIndex = -12345;
    /**
     * Both adapters live as long as the view, so switching mode only swaps which one is attached
     * and each keeps its last list.
     */
    private DealListAdapter normalAdapter;
    private DealListAdapter twinTableAdapter;

    private View spinner;
    private View emptyList;
    private View legend;
    private RecyclerView recyclerView;

    /**
     * Decides which reply may update the legend and which list is on screen.
     */
    private MODE currentMode = MODE.NORMAL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        global = inflater.inflate(R.layout.deals_list, container, false);
        // get arguments
        Bundle args = getArguments();
        // Each argument is read only when its key is present, so missing keys leave the defaults
        // declared above.
        if (args != null) {
            if (args.containsKey("tableID")) {
                targetTableId = args.getString("tableID", null);
            }
            if (args.containsKey("twinTableId")) {
                twinTableId = args.getString("twinTableId", null);
            }
            if (args.containsKey("dealIndex")) {
                currentDealIndex = args.getInt("dealIndex", -12345);
            }
            if (args.containsKey("resultType")) {
                resultType = args.getInt("resultType", 2);
            }
        }
        spinner = global.findViewById(R.id.spinner);
        emptyList = global.findViewById(R.id.empty_list_result);
        // Hidden until a list is set, so the empty message does not flash before the first reply.
        emptyList.setVisibility(View.GONE);
        legend = global.findViewById(R.id.legend);

        // recycler view
        recyclerView = global.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Built here but attached only in onResume through switchToNormalMode.
        normalAdapter = new DealListAdapter(MODE.NORMAL);
        twinTableAdapter = new DealListAdapter(MODE.OTHER_TABLE);

        return global;
    }

    /**
     * Checks whichever adapter is attached, so it must run after setAdapter; a list set on the
     * detached adapter still tests the attached one.
     */
    private void updateEmptyListView() {
        emptyList.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
    @Override
    public void onResume() {
        super.onResume();
        // register handlers
        getParent().registerHandleListener(this);

        // Every resume falls back to normal mode and fetches the main table again, so the list is
        // refreshed after each return.
        switchToNormalMode();
        updateOtherTableBtn();
    }

    /**
     * Toggles between the two modes; each switch attaches the other adapter and refetches that
     * table.
     */
    private void onOtherTableBtnClicked() {
        switch (currentMode) {
            case NORMAL:
                switchToOtherTableMode();
                break;
            case OTHER_TABLE:
                switchToNormalMode();
                break;
        }
    }

    /**
     * The attached adapter shows its last list until the new reply arrives.
     */
    private void switchToNormalMode() {
        currentMode = MODE.NORMAL;
        recyclerView.setAdapter(normalAdapter);
        requestListDeals(targetTableId);
    }

    private void switchToOtherTableMode() {
        currentMode = MODE.OTHER_TABLE;
        recyclerView.setAdapter(twinTableAdapter);
        requestListDeals(twinTableId);
    }
    /**
     * Pairs with the registration in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        // unregister handlers
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the spinner, then starts a Communicator with the session id and the table id as
     * request data; the reply comes back to the parent handler as LIST_DEALS, and onHandle reads a
     * tableID from its data to route it.
     */
    private void requestListDeals(String tableID) {

        setRefreshing(true);

        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("tableID", tableID);

        new Communicator<ListDealsResponse>(false, data, getParent().getHandler(), URL.Url.LISTDEALS, INTERNAL_MESSAGES.LIST_DEALS, getActivity(), new TypeReference<FbResponse<ListDealsResponse>>() {}).start();

    }

    private void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what holds an INTERNAL_MESSAGES ordinal, as onTableDealClicked sets it.
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];

        switch (message) {
            case INTERNAL_FUNBRIDGE_TV_REFRESH_RESULTS:
                String tbId = msg.getData().getString("tableID");
                // Only refreshes for the main table trigger a refetch; refreshes for the twin
                // table are ignored.
                if (this.targetTableId != null && this.targetTableId.equals(tbId)) {
                    if (normalAdapter != null) {
                        requestListDeals(targetTableId);
                    }
                }
                break;
            case LIST_DEALS:
                ListDealsResponse resp = (ListDealsResponse) msg.getData().getSerializable("RSP");

                String tableID = msg.getData().getString("tableID");

                // The spinner is hidden before the null check so a failed request does not leave
                // it showing.
                setRefreshing(false);
                if (resp == null) {
                    break;
                }
                // A reply refills its own adapter even when that list is off screen, but the
                // legend changes only for the table being displayed. Example: in OTHER_TABLE mode
                // a main-table reply updates normalAdapter silently. If both ids were equal, the
                // main-table branch would win.
                if (this.targetTableId != null && this.targetTableId.equals(tableID)) {
                    if (currentMode.equals(MODE.NORMAL)) {
                        // update legend
                        updateDealsListLegend(resp);
                    }
                    // update list
                    normalAdapter.setDealsList(resp.deals);
                } else if (this.twinTableId != null && this.twinTableId.equals(tableID)) {
                    if (currentMode.equals(MODE.OTHER_TABLE)) {
                        // update legend
                        updateDealsListLegend(resp);
                    }
                    // update list
                    twinTableAdapter.setDealsList(resp.deals);
                }

                break;
            case INTERNAL_FUNBRIDGE_TV_CURRENT_DEAL_CHANGED:
                String tableId = msg.getData().getString("tableID");
                // The new index moves the highlight, since onBindViewHolder compares each row with
                // currentDealIndex.
                int dealIndex = msg.getData().getInt("dealIndex");
                if (this.targetTableId != null && this.targetTableId.equals(tableId)) {
                    currentDealIndex = dealIndex;
                    // notify for list repaint
                    synchronized (this) {
                        normalAdapter.notifyDataSetChanged();
                    }
                    updateEmptyListView();
                    // If the new current deal has no row yet, for example index 5 while the list
                    // holds deals 1 to 4, the list is fetched again so the deal appears.
                    if (normalAdapter != null && !normalAdapter.containsDealIndex(dealIndex)) {
                        requestListDeals(targetTableId);
                    }
                }
                break;
        }
    }

    /**
     * For each side, a missing team shows the FBtiret string, a team without a country code shows
     * its name (empty if null), and otherwise the flag loaded from CacheDrapeau is shown instead
     * of the name.
     */
    private void updateDealsListLegend(ListDealsResponse response) {
        ImageView nsFlag = (ImageView) legend.findViewById(R.id.flag_team_NS);
        ImageView ewFlag = (ImageView) legend.findViewById(R.id.flag_team_EW);
        TextView nsTeamName = (TextView) legend.findViewById(R.id.team_NS_shortname);
        TextView ewTeamName = (TextView) legend.findViewById(R.id.team_EW_shortname);

        if (response == null || response.teamNS == null) {
            nsFlag.setVisibility(View.GONE);
            nsTeamName.setText(R.string.FBtiret);
            nsTeamName.setVisibility(View.VISIBLE);
        } else {
            if (response.teamNS.countryCode == null || response.teamNS.countryCode.isEmpty()) {
                nsFlag.setVisibility(View.GONE);
                nsTeamName.setText(response.teamNS.name == null ? "" : response.teamNS.name);
                nsTeamName.setVisibility(View.VISIBLE);
            } else {
                nsTeamName.setVisibility(View.GONE);
                CacheDrapeau.loadBitmap(getContext(), response.teamNS.countryCode, nsFlag);
                nsFlag.setVisibility(View.VISIBLE);
            }
        }

        if (response == null || response.teamEW == null) {
            ewFlag.setVisibility(View.GONE);
            ewTeamName.setText(R.string.FBtiret);
            ewTeamName.setVisibility(View.VISIBLE);
        } else {
            if (response.teamEW.countryCode == null || response.teamEW.countryCode.isEmpty()) {
                ewFlag.setVisibility(View.GONE);
                ewTeamName.setText(response.teamEW.name == null ? "" : response.teamEW.name);
                ewTeamName.setVisibility(View.VISIBLE);
            } else {
                ewTeamName.setVisibility(View.GONE);
                CacheDrapeau.loadBitmap(getContext(), response.teamEW.countryCode, ewFlag);
                ewFlag.setVisibility(View.VISIBLE);
            }
        }
    }
    // click on deal listener
    private class OnDealItemClickedListener implements View.OnClickListener {

        /**
         * Deal and table id are captured when the row is bound, so the click reports the table of
         * the list the row belongs to.
         */
        private TableDeal targetDeal;
        private String tableID;

        public OnDealItemClickedListener(TableDeal deal, String tableID) {
            targetDeal = deal;
            this.tableID = tableID;
        }

        @Override
        public void onClick(View v) {
            onTableDealClicked(targetDeal, tableID);
        }
    }
    // notify into parent activity that we clicked on a deal
    private void onTableDealClicked(TableDeal deal, String tableID) {
        // Clicks are dropped when the deal or table id is null, such as a twin row while
        // twinTableId was never given; otherwise the parent gets the table id and deal index.
        if (deal != null && tableID != null) {
            Message msg = new Message();
            msg.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_DEAL_SELECTED.ordinal();
            Bundle args = new Bundle();
            args.putString("tableID", tableID);
            args.putInt("dealIndex", deal.dealIndex);
            msg.setData(args);
            getParent().getHandler().sendMessage(msg);
        }
    }

    private void updateOtherTableBtn() {}

    // holder for deal list
    private static class DealViewHolder extends RecyclerView.ViewHolder {
        public TextView dealIndex;
        public View contractZone;
        public ContractView imgContract;
        public TextView declarer;
        public TextView leadCard;
        public TextView nbTricks;
        public View ongoingText;
        public TextView scoreNS;
        public TextView scoreEW;
        public TextView resultNS;
        public TextView resultEW;

        public View clickZone;

        /**
         * Views inside the contract zone are looked up from contractZone, so they must be children
         * of it in the deal_line_item layout.
         */
        public DealViewHolder(View view) {
            super(view);
            dealIndex = view.findViewById(R.id.deal_index);
            contractZone = view.findViewById(R.id.contract_zone);
            imgContract = contractZone.findViewById(R.id.contract_view);
            declarer = contractZone.findViewById(R.id.declarer);
            leadCard = contractZone.findViewById(R.id.lead_card);
            nbTricks = contractZone.findViewById(R.id.nbTricks);
            ongoingText = view.findViewById(R.id.ongoing_deal_txt);
            scoreNS = view.findViewById(R.id.score_ns);
            scoreEW = view.findViewById(R.id.score_ew);
            resultNS = view.findViewById(R.id.score_imp_ns);
            resultEW = view.findViewById(R.id.score_imp_ew);

            clickZone = view.findViewById(R.id.click_zone);
        }
    }
    // adapter for deals list
    private class DealListAdapter extends RecyclerView.Adapter<DealViewHolder> {
        /**
         * Replaced by reference in setDealsList, so the adapter reads the caller's list from then
         * on.
         */
        private List<TableDeal> dealsList = new ArrayList<>();
        private MODE targetMode;

        public DealListAdapter(MODE targetMode) {
            this.targetMode = targetMode;
            // Stable ids come from dealIndex in getItemId, so each deal index must appear once per
            // list.
            setHasStableIds(true);
        }

        @Override
        public DealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DealViewHolder(getLayoutInflater().inflate(R.layout.deal_line_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DealViewHolder holder, int position) {
            TableDeal deal = getItem(position);

            holder.dealIndex.setText("" + deal.dealIndex);

            // Highlighting applies to the normal list only; twin rows always get background 0.
            if (MODE.NORMAL.equals(targetMode) && currentDealIndex == deal.dealIndex) {
                holder.clickZone.setBackgroundResource(R.color.GrayWithTransparency);
            } else {
                holder.clickZone.setBackgroundResource(0);
            }

            // A null or empty contract marks a deal still in play: the contract zone is hidden,
            // the ongoing text shown, and the declarer, lead and tricks fields get the FBtiret
            // string.
            if (deal.contract == null || "".equals(deal.contract)) {
                holder.contractZone.setVisibility(View.GONE);
                holder.ongoingText.setVisibility(View.VISIBLE);

                holder.declarer.setText(getString(R.string.FBtiret));
                holder.leadCard.setText(getString(R.string.FBtiret));
                holder.nbTricks.setText(getString(R.string.FBtiret));
            } else {
                // The declarer letter is mapped to a player by Constants.getEnumPlayerForLetter to
                // build the Contract drawn by the ContractView.
                holder.imgContract.setContract(new Contract(new Bid(deal.contract, -1), deal.contractType, Constants.getEnumPlayerForLetter(deal.declarer)));
                holder.imgContract.setVisibility(View.VISIBLE);

                holder.declarer.setText(Utils.formatDeclarer(deal.declarer, getContext()));
                if (deal.leadCard == null || deal.leadCard.isEmpty()) {
                    holder.leadCard.setText(R.string.FBtiret);
                } else {
                    CacheEntame.loadEntame(getContext(), deal.leadCard, holder.leadCard);
                }
                holder.nbTricks.setText(Utils.formatNbTricks(getContext(), deal.nbTricks, deal.contract));

                holder.ongoingText.setVisibility(View.GONE);
                holder.contractZone.setVisibility(View.VISIBLE);
            }
            // Only positive scores are shown; zero or negative gives an empty field.
            holder.scoreNS.setText(deal.scoreNS > 0 ? ("" + deal.scoreNS) : "");
            holder.scoreEW.setText(deal.scoreEW > 0 ? ("" + deal.scoreEW) : "");

            // Positive results are formatted, zero shows the FBtiret string and negative stays
            // empty; for example resultNS 0 gives the dash, resultEW -1 gives an empty field.
            holder.resultNS.setText(deal.resultNS > 0 ? Utils.formatResult(resultType, deal.resultNS, false, 1) : (deal.resultNS == 0 ? getString(R.string.FBtiret) : ""));
            holder.resultEW.setText(deal.resultEW > 0 ? Utils.formatResult(resultType, deal.resultEW, false, 1) : (deal.resultEW == 0 ? getString(R.string.FBtiret) : ""));

            // The row reports the table id matching this adapter's mode.
            holder.clickZone.setOnClickListener(new OnDealItemClickedListener(deal, MODE.NORMAL.equals(targetMode) ? targetTableId : twinTableId));
        }

        @Override
        public int getItemCount() {
            return dealsList.size();
        }

        public TableDeal getItem(int position) {
            return dealsList.get(position);
        }

        /**
         * A null list clears the current one in place; any other list becomes the backing list.
         * The empty view is then updated against the attached adapter.
         */
        public void setDealsList(List<TableDeal> dealsList) {
            synchronized (this) {
                if (dealsList == null) {
                    this.dealsList.clear();
                } else {
                    this.dealsList = dealsList;
                }
                notifyDataSetChanged();
            }
            updateEmptyListView();
        }
        /**
         * Linear scan that skips null entries; used to decide whether the current deal needs a
         * refetch.
         */
        public boolean containsDealIndex(int dealIndex) {
            synchronized (this) {
                for (TableDeal deal : dealsList) {
                    if (deal != null && deal.dealIndex == dealIndex) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).dealIndex;
        }
    }

    private enum MODE {NORMAL, OTHER_TABLE}
}
