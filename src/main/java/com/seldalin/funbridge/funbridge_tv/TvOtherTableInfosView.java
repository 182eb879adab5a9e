package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheEntame;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.utils.Utils;

/**
 * Manages the zone displaying information from the other table : bid, currently played deal, button to display the other table
 */
public class TvOtherTableInfosView extends LinearLayout
{
    /** Button to display the other table **/
    private View goToOtherTableBtn;

    /** the text shown when the other table has not yet played the deal **/
    private View dealNotPlayedTxt;

    /** the layout containing result and informations of the deal played on other table **/
    private View dealInfosZone;

    /** contract of the deal played on the other table **/
    private ContractView contractView;

    /** text saying the deal is still in progress **/
    private View dealInProgressTxt;

    /** text displayed when bids are played on the other table **/
    private View displayBidsText;

    /** displays the list of bids of the other table, togheter with the little arrow up/down **/
    private View displayBidsBtn;

    /** btn arrow inside the displayBidsBtn **/
    private View displayBidsBtnArrow;

    /** displays the bid zone **/
    private TabBidSequences bidsZone;

    /** displays the scroller around the bid zone **/
    private View bidsZoneScroller;

    /** same as bidZone, a horizontal separator LinearLayout is displayed above the bid zone, we must display/hide it a the same time as bid zone**/
    private View bidsZoneSeparator;

    /** TextView displaying the name of the declarer **/
    private TextView declarer;

    /** leadcard textview **/
    private TextView leadCard;

    /** number of tricks won **/
    private TextView nbTricksWon;

    /** score of the deal played on the other table **/
    private TextView dealResult;

    /** when set to TRUE, that means bids have been made, and user will have the possibility to open bids panel **/
    private boolean bidsEnable = false;

    public TvOtherTableInfosView(Context context) {
        super(context);
        init();
    }

    public TvOtherTableInfosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TvOtherTableInfosView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The order matters: the layout has to be inflated before findViews can resolve ids, and the
     * views have to be found before initViews touches them.
     */
    private void init() {
        inflateView();
        findViews();
        initViews();
    }

    private void inflateView() {
        setOrientation(VERTICAL) ;
        inflate(getContext(), R.layout.funbridge_tv_other_table_infos, this);
    }

    /**
     * Find subviews
     * */
    private void findViews() {
        goToOtherTableBtn = findViewById(R.id.btn_other_table);
        dealNotPlayedTxt = findViewById(R.id.deal_not_played_txt);

        dealInfosZone = findViewById(R.id.deal_infos);
        contractView = (ContractView) dealInfosZone.findViewById(R.id.contract);
        dealInProgressTxt = dealInfosZone.findViewById(R.id.deals_running_txt);
        declarer = (TextView) dealInfosZone.findViewById(R.id.declarer);
        leadCard = (TextView) dealInfosZone.findViewById(R.id.lead_card);
        nbTricksWon = (TextView) dealInfosZone.findViewById(R.id.nb_tricks);
        dealResult = (TextView) dealInfosZone.findViewById(R.id.result);

        bidsZoneSeparator = findViewById(R.id.bids_zone_top_separator);

        bidsZoneScroller = findViewById(R.id.tab_bid_sequences_scroll);
        // The bid grid is looked up inside its scroller, so both must exist in the inflated
        // layout.
        bidsZone = (TabBidSequences) bidsZoneScroller.findViewById(R.id.tab_bid_sequences);

        displayBidsText = findViewById(R.id.display_bids_txt);
        displayBidsBtn = findViewById(R.id.display_bids_btn);
        displayBidsBtnArrow = displayBidsBtn.findViewById(R.id.arrow);
    }

    private void initViews() {
        bidsZoneSeparator.setVisibility(View.GONE);

        displayBidsBtn.setVisibility(View.GONE);

        displayBidsText.setVisibility(View.GONE);

        bidsZoneScroller.setVisibility(View.GONE);

        dealInfosZone.setVisibility(View.GONE);

        // The text and the arrow button share one listener, so clicking either toggles the bids
        // zone.
        View.OnClickListener btnDisplayBidsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBtnDisplayBidsClicked();
            }
        };

        displayBidsText.setOnClickListener(btnDisplayBidsClickListener);
        displayBidsBtn.setOnClickListener(btnDisplayBidsClickListener);
    }

    private void onBtnDisplayBidsClicked() {
        if(isBidsZoneOpen())
            closeBidsZone();
        else
            openBidsZone();
    }

    private boolean isBidsZoneOpen() {
        return bidsZoneScroller.getVisibility()==View.VISIBLE;
    }

    private void openBidsZone() {
        displayBidsText.setVisibility(View.GONE);
        bidsZoneScroller.setVisibility(View.VISIBLE);
        displayBidsBtn.setVisibility(View.VISIBLE);
        // The arrow rotates -90 when the zone is open and 90 when it is closed; the two angles
        // must stay paired so the arrow points the right way.
        displayBidsBtnArrow.animate().rotation(-90);
    }

    private void closeBidsZone() {
        bidsZoneScroller.setVisibility(View.GONE);
        displayBidsBtnArrow.animate().rotation(90);
        // After closing, the separator, text and button stay visible only if bids exist, letting
        // the user open the zone again.
        bidsZoneSeparator.setVisibility( bidsEnable ? View.VISIBLE : View.GONE );
        displayBidsText.setVisibility( bidsEnable ? View.VISIBLE : View.GONE );
        displayBidsBtn.setVisibility( bidsEnable ? View.VISIBLE : View.GONE );
    }

    /**
     * Updates the views from the new state of the other table.
     * */
    public void onGameStateChanged(GameState state, GameState previousState) {
        bidsZone.setDealInfos(state.vulnerability, state.dealer);

        if(state.hasBidsPlayed()) {
            bidsZone.setBidsLists(state.northBids, state.eastBids, state.southBids, state.westBids);
            bidsEnable = true;
        } else {
            bidsZone.clearBidsList();
            bidsEnable = false;
            // When the bids disappear, an open zone is closed so no empty grid stays on screen.
            if(isBidsZoneOpen())
                closeBidsZone();
        }

        bidsZoneSeparator.setVisibility( bidsEnable ? View.VISIBLE : View.GONE );
        // The hint text is hidden while the zone is open because the button alone then controls
        // it.
        displayBidsText.setVisibility( bidsEnable && !isBidsZoneOpen() ? View.VISIBLE : View.GONE );
        displayBidsBtn.setVisibility( bidsEnable ? View.VISIBLE : View.GONE );

        // computes the visibility of views related to deal played in other table
        if(state.dealIndex==-12345 || !bidsEnable) {
            dealInfosZone.setVisibility(View.GONE);
            dealNotPlayedTxt.setVisibility(View.VISIBLE);
        } else {
            dealNotPlayedTxt.setVisibility(View.GONE);
            // A finished deal needs both the result and the contract; if either is missing it is
            // shown as still in progress.
            if(state.dealResult!=null && state.contract!=null) {
                dealInProgressTxt.setVisibility(View.GONE);
                contractView.setContract(state.contract);
                contractView.setVisibility(View.VISIBLE);
                declarer.setText(Utils.formatDeclarer(state.contract.declarer, getContext()));
                if(state.dealResult.leadCard!=null)
                    CacheEntame.loadEntame(getContext(), state.dealResult.leadCard, leadCard);
                else
                    leadCard.setText(R.string.FBtiret);
                nbTricksWon.setText(Utils.formatNbTricksShiftOnly(getContext(), state.dealResult.nbTricks, state.contract.getBid().key));

                int scoreValue = state.dealResult.score;
                // A positive score gets an explicit plus sign, so 420 shows as "+420"; a negative
                // score already has its minus and 0 shows as "0".
                String score = (scoreValue>0) ? "+"+scoreValue : ""+scoreValue;
                dealResult.setText(score);

            } else {
                // In progress
                if(state.contract!=null) {
                    contractView.setContract(state.contract);
                    contractView.setVisibility(View.VISIBLE);
                } else
                    contractView.setVisibility(View.GONE);
                dealInProgressTxt.setVisibility(View.VISIBLE);
            }
            dealInfosZone.setVisibility(View.VISIBLE);
        }
    }

    public void setOnBidClickListener(TabBidSequenceItem.OnBidClickedListener listener) {
        // bidsZone is set during construction, so this null check only matters if the inflated
        // layout lacks the bid grid.
        if(bidsZone!=null)
            bidsZone.setOnBidClickedListener(listener);
    }

}
