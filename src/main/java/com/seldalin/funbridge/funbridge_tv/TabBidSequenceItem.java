/*
 * One seat's column in a bidding table: a seat label above a BidColumnView that holds one BidView
 * per bid. setPlayer picks the label letter, and updateSitNameAppearance colours the label by
 * vulnerability and underlines it for the current player. setBidsList and clearBidsList reuse,
 * create or remove BidViews to match the list, then post a full reshape of the column. Alerted
 * bids get click handlers that forward to the OnBidClickedListener only while this item is
 * clickable, which show and hide switch. Every constructor runs initParams, inflateView and then
 * findViews, so the child views exist before any setter runs.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TabBidSequenceItem extends LinearLayout {

    /**
     * Receives the Bid that was bound to a tapped, alerted BidView when the bid list was last
     * applied.
     */
    public interface OnBidClickedListener {
        void onBidClicked(Bid bid);
    }

    /* Children views */
    private TextView sitName;
    private BidColumnView bidColumnView;

    /* Render stuff */
    private Constants.EnumPlayer player = Constants.EnumPlayer.ePlayerUndefined;

    /* Data related stuff */
    private List<Bid> bidsList = new ArrayList<>();
    /**
     * Passed unchanged to the column; it is true when this seat's first bid belongs on the second
     * row.
     */
    private boolean firstBidInSecondRow = false;
    private OnBidClickedListener bidClickedListener = null;

    /* Constructors */
    public TabBidSequenceItem(Context context) {
        super(context);
        initParams();
        inflateView();
        findViews();
    }
    public TabBidSequenceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams();
        inflateView();
        findViews();
    }
    public TabBidSequenceItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParams();
        inflateView();
        findViews();
    }

    /* Init stuff */
    private void initParams() {
        setOrientation(LinearLayout.VERTICAL);
    }

    private void inflateView() {
        inflate(getContext(), R.layout.bid_sequence_layout, this);
    }
    private void findViews() {
        sitName = findViewById(R.id.sit_name);
        bidColumnView = findViewById(R.id.bid_column_view);
    }

    /* Player stuff */
    public Constants.EnumPlayer getPlayer() {
        return player;
    }

    public void setPlayer(Constants.EnumPlayer playerIn) {
        // Null is stored as ePlayerUndefined, so the switch statements and equals calls on player
        // never see null.
        player = playerIn == null ? Constants.EnumPlayer.ePlayerUndefined : playerIn;
        updateSitName();
    }

    private void updateSitName() {
        // An undefined seat shows the FBtiret string, and each compass seat shows its one-letter
        // string.
        switch (player) {
            case ePlayerUndefined: sitName.setText(sitName.getContext().getString(R.string.FBtiret)); break;
            case ePlayerNorth: sitName.setText(sitName.getContext().getString(R.string.N)); break;
            case ePlayerEast: sitName.setText(sitName.getContext().getString(R.string.E)); break;
            case ePlayerSouth: sitName.setText(sitName.getContext().getString(R.string.S)); break;
            case ePlayerWest: sitName.setText(sitName.getContext().getString(R.string.W)); break;

            default: break;
        }
    }

    /* Appearance stuff */
    public void updateSitNameAppearance(boolean vulnerabilityDefined, boolean isPlayerVulnerable, boolean isCurrentPlayer, boolean fVulnerabilityColor) {

        // Sit name color depends on vulnerability
        int colorId = R.color.textcolor;
        // Colour is used only when the vulnerability is defined and colouring is enabled. For
        // example, with NordSud, South gets VulnerabilityRed and East gets VulnerabilityGreen; if
        // either condition fails, the label keeps textcolor.
        if(!vulnerabilityDefined || !fVulnerabilityColor) {
            colorId = R.color.textcolor;
        } else if(isPlayerVulnerable) {
            colorId = R.color.VulnerabilityRed;
        } else {
            colorId = R.color.VulnerabilityGreen;
        }

        sitName.setTextColor(Utils.getColor(getContext(), colorId));

        // And sit name is underlined if current player
        if (isCurrentPlayer) {
            // OR and AND-NOT change only the underline bit, so the other paint flags of the label
            // are kept.
            sitName.setPaintFlags(sitName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            sitName.setPaintFlags(sitName.getPaintFlags() & (~ Paint.UNDERLINE_TEXT_FLAG));
        }
    }

    /**
     * TabBidSequences passes its dealer as currentPlayer. The label is underlined only when that
     * seat is defined and equals this item's seat; a null or Undefined vulnerability turns
     * colouring off.
     */
    public void updateSitNameAppearance(Constants.EnumVulnerabilite vulnerability, Constants.EnumPlayer currentPlayer, boolean fVulnerabilityColor) {

        // I compute isPlayerVulnerble

        updateSitNameAppearance(vulnerability != null && !vulnerability.equals(Constants.EnumVulnerabilite.Undefined),
                isPlayervulnerable(vulnerability),
                currentPlayer != null && !currentPlayer.equals(Constants.EnumPlayer.ePlayerUndefined) && currentPlayer.equals(player),
                fVulnerabilityColor);
    }

    private boolean isPlayervulnerable(Constants.EnumVulnerabilite vulnerability) {

        // An undefined seat or a null vulnerability counts as not vulnerable, which also keeps the
        // switch below from running on null.
        if (player == null || player.equals(Constants.EnumPlayer.ePlayerUndefined) || vulnerability == null) {
            return false;
        }

        // A null vulnerability is handled above, matching the null check done by the caller for the
        // first argument.
        switch (vulnerability) {
            // All makes every seat vulnerable, NordSud makes North and South vulnerable, and
            // EstOuest makes East and West vulnerable; any other value gives false.
            case All: return true;
            case NordSud: return player.equals(Constants.EnumPlayer.ePlayerNorth) || player.equals(Constants.EnumPlayer.ePlayerSouth);
            case EstOuest: return player.equals(Constants.EnumPlayer.ePlayerEast) || player.equals(Constants.EnumPlayer.ePlayerWest);

            default: return false;
        }
    }

    /* Data stuff */
    public void setBidsList(List<Bid> bidsListIn, boolean firstBidInSecondRowIn) {
        // The list is kept by reference and must be non-null. clearBidsList later clears this same
        // list object, which empties the caller's list too.
        bidsList = bidsListIn;
        firstBidInSecondRow = firstBidInSecondRowIn;

        onBidListUpdated();
    }
    public void clearBidsList() {
        bidsList.clear();
        firstBidInSecondRow = false;

        onBidListUpdated();
    }
    private void onBidListUpdated() {

        // First update bidsViews
        int bidsIdx;
        // BidViews are reused by index, and new ones are created only when the list outgrows them.
        // For example, with 5 existing views and 3 bids, views 0 to 2 are rebound and views 3 and
        // 4 are removed below.
        for(bidsIdx = 0; bidsIdx < bidsList.size(); bidsIdx++) {

            BidView bidView;
            if(bidsIdx >= bidColumnView.bidViews.size()) {
                // Create BidView Instance
                bidView = new BidView(getContext());
                // A new view is both added as a 30 by 30 pixel child and registered in bidViews.
                // The removal step undoes both, so the two stay in step.
                bidColumnView.addView(bidView, 30, 30);
                bidColumnView.addBidView(bidView);
            } else {
                bidView = bidColumnView.bidViews.get(bidsIdx);
            }

            Bid bid = bidsList.get(bidsIdx);
            bidView.setBid(bid);
            bidView.updateImage();

            // Only alerted bids are clickable. Clearing the listener on a non-alert keeps a reused
            // view from reporting the bid it held before.
            if(bid.isAlert) {
                bidView.setOnClickListener(new InternalBidClickedListener(bid));
            } else {
                bidView.setOnClickListener(null);
            }

        }

        // When the loop ends, bidsIdx equals the bid count, so any views at or beyond it are left
        // over.
        if(bidsIdx < bidColumnView.bidViews.size()) {
            // Remove useless bidViews
            List<BidView> bidsViewsToRemove = new ArrayList<>();
            for(int bidViewIdx = bidsIdx; bidViewIdx < bidColumnView.bidViews.size(); bidViewIdx++) {
                bidsViewsToRemove.add(bidColumnView.bidViews.get(bidViewIdx));
            }
            for(BidView bidView: bidsViewsToRemove) {
                bidColumnView.removeBidView(bidView);
                bidColumnView.removeView(bidView);
            }
        }

        // Set the firsBidInSecondRow param and make a complete shape
        bidColumnView.setFirstBidInSecondRow(firstBidInSecondRow);

        // The full reshape is posted to the message queue, so it runs after this call returns and
        // the added or removed children are in the hierarchy.
        bidColumnView.needToShape = true;
        post(new Runnable() {
            @Override
            public void run() {
                bidColumnView.shapeBids(true, true);
            }
        });
    }

    public void shape() {
        if(bidColumnView != null) {
            bidColumnView.shapeBids(true, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The column is reshaped only when this item's bounds changed, and here it is called with
        // false as the second argument, unlike the posted and public reshapes.
        if(changed) {
            bidColumnView.needToShape = true;
            bidColumnView.shapeBids(true, false);
        }
    }

    /* Clickable stuff */
    public void show() {
        // Show and hide change only alpha and clickability, so a hidden item keeps its layout
        // space; the click handler checks isClickable, so taps on a hidden item are ignored.
        setAlpha(1.0f);
        setClickable(true);
        bidColumnView.show();
    }

    public void hide() {
        setAlpha(0.0f);
        setClickable(false);
        bidColumnView.hide();
    }

    public void setOnBidClickedListener(OnBidClickedListener listener) {
        bidClickedListener = listener;
    }

    public void setTextSize(float textSize) {
        // The size is in pixels, which matches the getDimension values that TabBidSequences passes
        // in.
        sitName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    // Internal class
    private class InternalBidClickedListener implements OnClickListener {

        /**
         * This is the bid bound when the listener was created; rebinding the view replaces the
         * whole listener.
         */
        private Bid targetBid;

        public InternalBidClickedListener(Bid targetBidIn) {
            targetBid = targetBidIn;
        }

        @Override
        public void onClick(View v) {

            // isClickable and bidClickedListener here belong to the enclosing TabBidSequenceItem,
            // because OnClickListener has no such members. The lock is this listener instance.
            synchronized (this) {
                if(bidClickedListener != null && isClickable()) {
                    bidClickedListener.onBidClicked(targetBid);
                }
            }
        }
    }
}
