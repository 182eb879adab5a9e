/*
 * A scrolling wrapper around one TabBidSequences, which it inflates from
 * bid_sequences_zone_scrollable and finds by id. It reads the same styleable attributes as the
 * inner box and passes them on in a single setParams call in initViews. Every public method
 * forwards to the inner box; show and hide also fade this container.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.models.Bid;

import java.util.List;

public class TabBidSequencesScrollable extends NestedScrollView {

    private TabBidSequences bidBox;

    /**
     * These defaults stay in effect for the one-argument constructor, which skips attribute
     * parsing. setParams then receives a text size of -1, which the inner box ignores.
     */
    private Constants.EnumPlayer firstPlayer = Constants.EnumPlayer.ePlayerSouth;
    private float textsSize = -1;
    private boolean colorVulnerability = true;

    /* Constructor */
    public TabBidSequencesScrollable(Context context) {
        super(context);
        initParams();
        inflateView();
        findViews();
        initViews();
    }
    public TabBidSequencesScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attributes are parsed before inflating because initViews, at the end of the
        // constructor, passes the parsed values to the inner box.
        parseAttributeSet(context, attrs);
        initParams();
        inflateView();
        findViews();
        initViews();
    }
    public TabBidSequencesScrollable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        parseAttributeSet(context, attrs);
        initParams();
        inflateView();
        findViews();
        initViews();
    }

    private void parseAttributeSet(Context context, AttributeSet attrs) {
        TypedArray customSet = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TabBidSequences,
                0, 0);
        // Indexes in the TabBidSequences styleable: 0 color vulnerability, 1 first player, 2 text size
        try {
            // The indexes are the same as in TabBidSequences: 1 is the first seat, 2 the text size
            // and 0 the colour flag.
            firstPlayer = Constants.EnumPlayer.getPlayerForInt(customSet.getInteger(1,
                    Constants.EnumPlayer.ePlayerSouth.getIntForPlayer()));
            textsSize = customSet.getDimension(2, getResources().getDimension(R.dimen.bid_box_default_text_size));
            colorVulnerability = customSet.getBoolean(0, true);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            customSet.recycle();
        }
    }

    private void inflateView() {
        inflate(getContext(), R.layout.bid_sequences_zone_scrollable, this);
    }

    private void initParams() {
        // Fill-viewport stretches the bid box to the scroll view's height when its content is
        // shorter.
        setFillViewport(true);
    }

    private void findViews() {
        bidBox = findViewById(R.id.tab_bid_sequences_view);
    }

    private void initViews() {
        // setParams applies the first seat, then the text size, then the deal info, so the parsed
        // attributes replace the inner box's own settings.
        bidBox.setParams(firstPlayer, textsSize, colorVulnerability);
    }

    /* Bid box manipulation */
    public void clearBidsList() {
        bidBox.clearBidsList();
    }

    public void setBidsLists(List<Bid> bidsNorth, List<Bid> bidsEast,
                             List<Bid> bidsSouth, List<Bid> bidsWest) {
        bidBox.setBidsLists(bidsNorth, bidsEast, bidsSouth, bidsWest);
    }

    public void setBidsList(List<Bid> bidsList, Constants.EnumPlayer player) {
        bidBox.setBidsList(bidsList, player);
    }

    /* Appearance related stuff */
    public void setDealInfos(Constants.EnumVulnerabilite vulnerabilite, Constants.EnumPlayer dealer) {
        bidBox.setDealInfos(vulnerabilite, dealer);
    }

    public void setVulnerability(Constants.EnumVulnerabilite vulnerabilite) {
        bidBox.setVulnerability(vulnerabilite);
    }

    public void setDealer(Constants.EnumPlayer dealer) {
        bidBox.setDealer(dealer);
    }

    /* Listener stuff */
    public void setOnBidClickedListener(TabBidSequenceItem.OnBidClickedListener listener) {
        bidBox.setOnBidClickedListener(listener);
    }

    /* Show / hide stuff */
    public void show() {
        // Besides fading this container, the call is passed on so that the inner columns also
        // change their alpha and clickability.
        setAlpha(1.0f);
        setClickable(true);

        bidBox.show();
    }

    public void hide() {
        setAlpha(0.0f);
        setClickable(false);

        bidBox.hide();
    }
}
