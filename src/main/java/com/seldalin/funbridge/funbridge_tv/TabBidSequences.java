/*
 * A four-seat bidding box that places four TabBidSequenceItem columns side by side, gives them
 * consecutive seats starting at firstPlayer, and sends each seat's bid list to its column. The
 * dealer sets both which label is underlined and which columns start their first bid on the second
 * row. Vulnerability and colorVulnerability set the label colours. Each setter stores its field
 * and then calls the matching on...Updated method to push the state into the items. The
 * constructors that take attributes parse them before inflating, so initViews applies the parsed
 * values.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.models.Bid;

import java.util.List;

public class TabBidSequences extends LinearLayout {

    /**
     * findViews fills this array in on-screen order, and that order decides seat order and which
     * seats count as before the dealer.
     */
    public TabBidSequenceItem[] items = new TabBidSequenceItem[4];

    // Bid infos
    private Constants.EnumVulnerabilite vulnerability = Constants.EnumVulnerabilite.Undefined;
    private Constants.EnumPlayer dealer = Constants.EnumPlayer.ePlayerUndefined;
    private Constants.EnumPlayer firstPlayer = Constants.EnumPlayer.ePlayerSouth;
    /**
     * -1 means unset. onTextsSizeUpdated skips any size that is not positive, so the items keep
     * the text size from their layout.
     */
    private float textsSize = -1;
    private boolean colorVulnerability = true;

    /* Constructor */
    public TabBidSequences(Context context) {
        super(context);
        initParams();
        inflateView();
        findViews();
        initViews();
    }
    public TabBidSequences(Context context, AttributeSet attrs) {
        super(context, attrs);

        parseAttributeSet(context, attrs);
        initParams();
        inflateView();
        findViews();
        initViews();
    }
    public TabBidSequences(Context context, AttributeSet attrs, int defStyle) {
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
            // Index 1 is read as a seat index, defaulting to South; index 2 is a dimension,
            // defaulting to bid_box_default_text_size; index 0 is the colour flag, defaulting to
            // true.
            firstPlayer = Constants.EnumPlayer.getPlayerForInt(customSet.getInteger(1,
                    Constants.EnumPlayer.ePlayerSouth.getIntForPlayer()));
            textsSize = customSet.getDimension(2, getResources().getDimension(R.dimen.bid_box_default_text_size));
            colorVulnerability = customSet.getBoolean(0, true);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            customSet.recycle();
        }
    }

    /* Init stuff */
    private void initParams() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void inflateView() {
        inflate(getContext(), R.layout.bid_sequences_zone, this);
    }

    private void findViews() {
        items[0] = findViewById(R.id.tab_item_0);
        items[1] = findViewById(R.id.tab_item_1);
        items[2] = findViewById(R.id.tab_item_2);
        items[3] = findViewById(R.id.tab_item_3);
    }

    private void initViews() {
        onTextsSizeUpdated();
        onFirstPlayerUpdated();
        onDealInfosUpdated();
    }

    private void onTextsSizeUpdated() {
        if(textsSize > 0) {
            items[0].setTextSize(textsSize);
            items[1].setTextSize(textsSize);
            items[2].setTextSize(textsSize);
            items[3].setTextSize(textsSize);
        }
    }

    /* Params stuff */
    public void setParams(Constants.EnumPlayer firstPlayer, float textsSize, boolean colorVulnerability) {
        this.firstPlayer = firstPlayer;
        this.textsSize = textsSize;
        this.colorVulnerability = colorVulnerability;

        onFirstPlayerUpdated();
        onTextsSizeUpdated();
        onDealInfosUpdated();
    }

    public void setFirstPlayer(Constants.EnumPlayer firstPlayerIn) {
        firstPlayer = firstPlayerIn;
        onFirstPlayerUpdated();
        onDealInfosUpdated();
    }

    public void setTextsSize(float textsSize) {
        this.textsSize = textsSize;
        onTextsSizeUpdated();
    }

    public void setColorVulnerability(boolean colorVulnerability) {
        this.colorVulnerability = colorVulnerability;
        onDealInfosUpdated();
    }

    private void onFirstPlayerUpdated() {
        // Init players
        int playerIdx = firstPlayer.getIntForPlayer();
        items[0].setPlayer(Constants.EnumPlayer.getPlayerForInt(playerIdx));
        items[1].setPlayer(Constants.EnumPlayer.getPlayerForInt(playerIdx + 1));
        items[2].setPlayer(Constants.EnumPlayer.getPlayerForInt(playerIdx + 2));
        items[3].setPlayer(Constants.EnumPlayer.getPlayerForInt(playerIdx + 3));
    }

    private TabBidSequenceItem initTab(int tabId, Constants.EnumPlayer player) {
        TabBidSequenceItem item = findViewById(tabId);
        if(item != null) {
            item.setPlayer(player);
        }

        return item;
    }

    /* Bid stuff */
    public void clearBidsList() {
        for(TabBidSequenceItem item: items) {
            item.clearBidsList();
        }
    }

    public void setBidsLists(List<Bid> bidsNorth, List<Bid> bidsEast,
                             List<Bid> bidsSouth, List<Bid> bidsWest) {

        // Update each tab. Must know wether first bid of player is on second row or not, so we need to keep track
        boolean fFirstBidOnSecondRow = !Constants.EnumPlayer.ePlayerUndefined.equals(dealer);
        for(TabBidSequenceItem item: items) {

            if(item == null) {
                continue;
            }

            Constants.EnumPlayer playerForTab = item.getPlayer();
            // getPlayer never returns null, because setPlayer stores null as ePlayerUndefined.
            if(playerForTab.equals(dealer)) {
                fFirstBidOnSecondRow = false;
            }

            // An item with an undefined seat matches no case and keeps its current bids.
            switch (playerForTab) {
                case ePlayerNorth: item.setBidsList(bidsNorth, fFirstBidOnSecondRow); break;
                case ePlayerEast: item.setBidsList(bidsEast, fFirstBidOnSecondRow); break;
                case ePlayerSouth: item.setBidsList(bidsSouth, fFirstBidOnSecondRow); break;
                case ePlayerWest: item.setBidsList(bidsWest, fFirstBidOnSecondRow); break;
            }
        }
    }

    public void setBidsList(List<Bid> bidsList, Constants.EnumPlayer player) {
        TabBidSequenceItem item = getItemForPlayer(player);
        if(item != null) {
            // This applies the setBidsLists rule to one seat: the value is true only when the
            // seat's column comes before the dealer's column. A null or undefined dealer gives
            // false.
            item.setBidsList(bidsList, dealer != null && !dealer.equals(Constants.EnumPlayer.ePlayerUndefined) ? isPlayer1AfterPlayer2(player, dealer) : false);
        }
    }

    private boolean isPlayer1AfterPlayer2(Constants.EnumPlayer player1, Constants.EnumPlayer player2) {
        // Items are scanned in order, and whichever seat appears first decides. player2 is tested
        // first, so equal seats give false, and two seats that are both missing give false.
        for(TabBidSequenceItem item: items) {
            if(player2.equals(item.getPlayer())) {
                return false;
            }
            if(player1.equals(item.getPlayer())) {
                return true;
            }
        }
        return false;
    }

    /* Appearance related stuff */
    public void setDealInfos(Constants.EnumVulnerabilite vulnerabilite, Constants.EnumPlayer dealer) {
        vulnerability = vulnerabilite;
        this.dealer = dealer;

        onDealInfosUpdated();
    }

    public void setVulnerability(Constants.EnumVulnerabilite vulnerabilite) {
        vulnerability = vulnerabilite;
        onDealInfosUpdated();
    }

    public void setDealer(Constants.EnumPlayer dealer) {
        this.dealer = dealer;
        onDealInfosUpdated();
    }

    /**
     * The dealer is passed as the current player, so the dealer's label is the one underlined.
     */
    private void onDealInfosUpdated() {
        for(TabBidSequenceItem item: items) {
            item.updateSitNameAppearance(vulnerability, dealer, colorVulnerability);
        }
    }

    /* Utils */
    private TabBidSequenceItem getItemForPlayer(Constants.EnumPlayer player) {
        // Returns null when no column holds the seat, and setBidsList then does nothing.
        for(TabBidSequenceItem item: items) {
            if(item.getPlayer().equals(player)) {
                return item;
            }
        }

        return null;
    }

    /* Other overrides */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // After any visibility change, every column's reshape is posted so it runs once the new
        // visibility has been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                for(TabBidSequenceItem item: items) {
                    item.shape();
                }
            }
        });
    }

    /* Show / hide stuff */
    public void show() {
        // Alpha 0 keeps the box in the layout. Each item also turns off its own clickability, and
        // that is what stops alert clicks.
        setAlpha(1.0f);
        setClickable(true);

        for(TabBidSequenceItem item: items) {
            item.show();
        }
    }

    public void hide() {
        setAlpha(0.0f);
        setClickable(false);

        for(TabBidSequenceItem item: items) {
            item.hide();
        }
    }

    /**
     * The same listener instance is shared by all four columns.
     */
    public void setOnBidClickedListener(TabBidSequenceItem.OnBidClickedListener listener) {
        if(items != null) {
            for (TabBidSequenceItem item : items) {
                item.setOnBidClickedListener(listener);
            }
        }
    }
}
