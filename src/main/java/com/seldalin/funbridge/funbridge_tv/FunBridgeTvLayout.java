/*
 * Draws a live bridge table for watching a deal: four hands, tricks being played and won, bids,
 * the contract, a current-player arrow, seat labels, player details and a control for the twin
 * table. State changes come in through the overridden update and on callbacks. Those callbacks
 * only move card, bid and contract views between containers (cardsLayer, cardsPlayedLayer,
 * centerCardsView, the hand views and the bid sequence views) and set needToShape flags.
 * Positioning and animation happen later in shapeEverything, which requestShape posts onto the
 * view's handler. Card and bid views are pooled in two maps keyed by card and bid strings and
 * reused across updates. initViews must run before any update, because most methods dereference
 * the views it looks up without a null check.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.Constants.EnumCardColors;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SitPositionOnScreen;
import com.seldalin.funbridge.game.gamecore.FunBridgeTvGameCore;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.CardList;
import com.seldalin.funbridge.models.Contract;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.funbridgetv.Player;
import com.seldalin.funbridge.webservices.funbridgetv.Table;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Hand views and bid sequence views are stored in TOP, RIGHT, BOTTOM, LEFT order, and the position
 * lookups rely on that order. The class also passes itself as the bid click listener to bidBox and
 * to the other-table zone.
 */
public class FunBridgeTvLayout extends FunBridgeTvLayoutAbstract implements View.OnClickListener {
    /** Layer containing the current player arrow and the contract view */
    private FrameLayout currentPlayerAndContractLayer;
    /** Arrow to indicate the current player who has to select a card, a claim or bids. */
    private View currentPlayerArrow;
    /** Layer to display the 4 player hands : cards not currently played but card in tricks are not part of this layer */
    private CardsLayer cardsLayer;
    /** Card layer to display played cards in tricks */
    private CardsLayer cardsPlayedLayer;
    /** Layer for bids views; used in tablette desplay. */
    private FrameLayout bidsLayer;
    /**
     * Layout that contains the bid box and is displayed in portrait only
     */
    private View bidBoxLayout;
    /**
     * Bid Box
     */
    private TabBidSequences bidBox;
    /**
     * Layout that is used to display current pli
     */
    private CenterCardsView centerCardsView;
    /** List containing the 4 hand views */
    private List<HandView> handViews = new ArrayList<>();
    /** Map containing all Card Views */
    private Map<String, CardView> allCardViews = new HashMap<>();
    /** Map containing all bids views */
    private Map<String, BidView> allBidViews = new HashMap<>();
    /** List containing the 4 bid sequences views */
    private List<BidSequenceView> bidSequenceViews = new ArrayList<>();
    /** Current contract, if any, null otherwise */
    private Contract contract;
    /** Current player who has to play */
    private Constants.EnumPlayer currentPlayer = Constants.EnumPlayer.ePlayerUndefined;
    /** Contract view */
    private ContractView contractView;
    /** TextView for the bottom sit. */
    private TextView txtBottomSit;
    /** Vulnerability text view */
    private TextView vulnerability;
    /** TextView for the top sit*/
    private TextView txtTopSit;
    /** TextView for the right sit*/
    private TextView txtRightSit;
    /** TextView for the left sit*/
    private TextView txtLeftSit;
    /** Center text View */
    private TextView centerText;
    /** Layout to display player information */
    private View playerTopInfos, playerRightInfos, playerBottomInfos, playerLeftInfos;

    /** Logo displayed on the table */
    private View logoFunbridge;

    /** Boolean value to define if we have to shape arrow */
    private boolean needToShapeCurrentPlayerArrow;

    /** True if Instantaneous bidding box is displayed in portrait */
    private boolean isBidBoxDisplayed = false;

    /**
     * Read once when the instance is built, so a later orientation change does not alter it. When
     * it is false, updatePlayerBids creates no bid views and the bid sequence views stay empty, so
     * only bidBox shows the auction.
     */
    private boolean displayBidsAroundTable = isLandscape();

    /** Text view for the current room name */
    private TextView roomNameTxt;

    /** Text view for the current deal index */
    private TextView currentDealTxt;

    /** Button to go to the other current table */
    private View btnOtherTable;

    /** TV zone for infos on other current table */
    private TvOtherTableInfosView otherTableTabletZone;

    /**
     * None of the three constructors looks up any views; that happens only in initViews.
     */
    public FunBridgeTvLayout(Context context) {
        super(context);
    }

    public FunBridgeTvLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunBridgeTvLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutRef() {
        // Views that are looked up with a null check below may be absent from either layout. Views
        // looked up without one must exist in both layouts, or initViews or a later update throws.
        if (isTablette()) {
            return R.layout.funbridge_tv_table_layout_v2;
        } else {
            return R.layout.funbridge_tv_table_layout;
        }
    }

    @Override
    public void initViews() {
        // Layers and containers are found first, because later steps such as initCenterCardsView
        // configure them and the arrow is looked up inside currentPlayerAndContractLayer.
        initCardsLayer();
        initCardsPlayedLayer();
        initBidsLayer();
        initHandViews();
        initCenterCardsView();
        initBidSequenceViews();
        findCenterTextViews();
        findPlayerInfosZones();
        currentPlayerAndContractLayer = (FrameLayout) findViewById(R.id.funbridge_tv_current_player_and_contract_layer);
        currentPlayerAndContractLayer.setVisibility(View.VISIBLE);
        currentPlayerArrow = currentPlayerAndContractLayer.findViewById(R.id.current_player_arrow);
        // The arrow starts fully transparent, and shapeCurrentPlayerArrow fades it in once a
        // current player is known. Until then, nothing shows at its layout position.
        currentPlayerArrow.setAlpha(0);

        logoFunbridge = findViewById(R.id.logo_table);
        if (logoFunbridge != null) {
            // On phones the logo is GONE, so it takes no space in the layout.
            logoFunbridge.setVisibility(isTablette() ? View.VISIBLE : View.GONE);
        }
        findTvNavigationButtons();
        bidBoxLayout = findViewById(R.id.bid_box_layout);

        // The size is set in a posted runnable because centerText's measured width is still zero
        // before the first layout pass. Running redefineBidBoxLayoutSize directly here would give
        // the bid box a size of 0×0.
        if (isPortrait()) {
            post(new Runnable() {
                     @Override
                     public void run() {
                         redefineBidBoxLayoutSize();
                     }
                 }
            );
        }
        // bidBox is looked up inside bidBoxLayout, so both must be present in each layout.
        bidBox = (TabBidSequences) bidBoxLayout.findViewById(R.id.bid_box);
        bidBox.setOnBidClickedListener(this);

        // Uses the inherited gameCore, so the twin table known at this moment sets the first
        // visibility of the other-table zone. onTwinTableStateChanged updates it later.
        findOtherTableRelatedViews(gameCore);

        roomNameTxt = (TextView)findViewById(R.id.room_name_txt);
        currentDealTxt = (TextView) findViewById(R.id.current_deal_txt);
        // The room name and deal index start hidden. updateCurrentRoomName and updateDealIndex
        // show them only once they have something to display.
        if (roomNameTxt != null) {
            roomNameTxt.setVisibility(View.GONE);
        }
        if (currentDealTxt != null) {
            currentDealTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Makes bidBoxLayout a square whose side equals centerText's measured width; for example, a
     * centerText 480 px wide gives a 480×480 bid box. It does nothing if centerText was not found.
     */
    private void redefineBidBoxLayoutSize() {
        if (centerText != null) {
            ViewGroup.LayoutParams layoutParams = bidBoxLayout.getLayoutParams();
            layoutParams.height = centerText.getMeasuredWidth();
            layoutParams.width = centerText.getMeasuredWidth();
        }
    }

    /**
     * The other-table zone is optional. When it is absent, btnOtherTable stays null and
     * updateOtherTableButton skips both views.
     */
    private void findOtherTableRelatedViews(FunBridgeTvGameCore gameCore) {
        otherTableTabletZone = (TvOtherTableInfosView) findViewById(R.id.other_table_zone);
        if (otherTableTabletZone != null) {
            otherTableTabletZone.setOnBidClickListener(this);
            btnOtherTable = otherTableTabletZone.findViewById(R.id.btn_other_table);
        }
        updateOtherTableButton(gameCore);
    }

    private void updateOtherTableButton(FunBridgeTvGameCore gameCore) {
        // Retrieve twin table
        Table twinTable = gameCore.getTwinTable();
        // The button is shown only when a twin table with a non-null id exists. A new listener is
        // installed on each call, so the id it sends always matches the twin table at that call.
        if (twinTable != null && twinTable.tableID != null) {
            // Show button
            if (otherTableTabletZone != null) {
                otherTableTabletZone.setVisibility(View.VISIBLE);
            }
            if (btnOtherTable != null) {
                btnOtherTable.setVisibility(View.VISIBLE);
                btnOtherTable.setOnClickListener(new OnOtherTableButtonPressed(twinTable.tableID));
            }
        } else {
            // Hide button
            if (otherTableTabletZone != null) {
                otherTableTabletZone.setVisibility(View.GONE);
            }
            if (btnOtherTable != null) {
                btnOtherTable.setVisibility(View.GONE);
                // The listener is cleared as well as the button being hidden, so a stale table id
                // cannot be sent.
                btnOtherTable.setOnClickListener(null);
            }
        }
    }

    private void findPlayerInfosZones() {
        playerTopInfos = findViewById(R.id.player_top_infos_zone);
        playerRightInfos = findViewById(R.id.player_right_infos_zone);
        playerBottomInfos = findViewById(R.id.player_bottom_infos_zone);
        playerLeftInfos = findViewById(R.id.player_left_infos_zone);
    }

    private void findCenterTextViews() {
        txtTopSit = (TextView) findViewById(R.id.table_center_square_top_sit_name);
        txtRightSit = (TextView) findViewById(R.id.table_center_square_right_sit_name);
        txtBottomSit = (TextView) findViewById(R.id.table_center_square_bottom_sit_name);
        txtLeftSit = (TextView) findViewById(R.id.table_center_square_left_sit_name);
        centerText = (TextView) findViewById(R.id.center_text_view);
        vulnerability = (TextView) findViewById(R.id.vulnerability_txt);
    }

    private void initCardsLayer() {
        cardsLayer = (CardsLayer) findViewById(R.id.funbridge_tv_cards_layer);
        // Z order inside this layer is managed by hand. updateDistribution assigns initial
        // z-indexes, updatePlayerCardsInHand redefines them, and cardsLayer.updateDrawingOrder
        // applies them.
        cardsLayer.setZindexManuallyManaged(true);
        cardsLayer.setVisibility(View.VISIBLE);
    }

    private void initCardsPlayedLayer() {
        cardsPlayedLayer = (CardsLayer) findViewById(R.id.funbridge_tv_cards_played_layer);
        cardsPlayedLayer.setVisibility(View.VISIBLE);
    }

    private void initBidsLayer() {
        bidsLayer = (FrameLayout) findViewById(R.id.funbridge_tv_bids_played_layer);
        bidsLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Public and additive: each call appends four more hand views without clearing the list. The
     * position lookups read only indices 0 to 3.
     */
    public void initHandViews() {
        HandView handTop = (HandView) findViewById(R.id.hand_top);
        HandView handRight = (HandView) findViewById(R.id.hand_right);
        HandView handBottom = (HandView) findViewById(R.id.hand_bottom);
        HandView handLeft = (HandView) findViewById(R.id.hand_left);
        handTop.setPositionOnScreen(SitPositionOnScreen.TOP);
        handRight.setPositionOnScreen(SitPositionOnScreen.RIGHT);
        handBottom.setPositionOnScreen(SitPositionOnScreen.BOTTOM);
        handLeft.setPositionOnScreen(SitPositionOnScreen.LEFT);

        // The insertion order TOP, RIGHT, BOTTOM, LEFT is the index contract used by
        // getHandViewForPosition.
        handViews.add(handTop);
        handViews.add(handRight);
        handViews.add(handBottom);
        handViews.add(handLeft);
    }

    public void initCenterCardsView() {
        centerCardsView = (CenterCardsView) findViewById(R.id.center_cards_view);
        // The centre view receives the inherited north position, so it can place each player's
        // trick card on the matching side.
        centerCardsView.setNorthPositionOnScreen(northPositionOnScreen);
    }

    private void initBidSequenceViews() {
        BidSequenceView bidTop = (BidSequenceView) findViewById(R.id.bids_top);
        BidSequenceView bidRight = (BidSequenceView) findViewById(R.id.bids_right);
        BidSequenceView bidBottom = (BidSequenceView) findViewById(R.id.bids_bottom);
        BidSequenceView bidLeft = (BidSequenceView) findViewById(R.id.bids_left);
        bidTop.setPositionOnScreen(SitPositionOnScreen.TOP);
        bidRight.setPositionOnScreen(SitPositionOnScreen.RIGHT);
        bidBottom.setPositionOnScreen(SitPositionOnScreen.BOTTOM);
        bidLeft.setPositionOnScreen(SitPositionOnScreen.LEFT);
        // Same TOP, RIGHT, BOTTOM, LEFT order as the hand list, which
        // getBidSequenceViewForPosition depends on.
        bidSequenceViews.add(bidTop);
        bidSequenceViews.add(bidRight);
        bidSequenceViews.add(bidBottom);
        bidSequenceViews.add(bidLeft);
    }

    /**
     * Splits the string on a literal hyphen and turns each token into a Bid whose index is its
     * position. For example, "a-b-c" yields three bids with indexes 0, 1 and 2.
     */
    public List<Bid> parseBidListFrom(String bids) {
        List<Bid> bidList = new ArrayList<Bid>();
        bidList.clear();
        String[] bid = bids.split(Pattern.quote("-"));
        if (bid != null) {
            for (int i = 0; i < bid.length; i++) {
                bidList.add(new Bid(bid[i], i));
            }
        }
        return bidList;
    }

    /**
     * Builds a bid view, places it at a start position computed from this layout's measured size,
     * adds it to parent with wrap-content size and registers it in allBidViews under key. Only
     * alert bids get a click listener, which carries the bid itself.
     */
    private BidView createBidView(Bid bid, String key, ViewGroup parent) {
        BidView bidView = new BidView(getContext());
        bidView.setBid(bid);
        bidView.setBidViewKey(key);
        bidView.updateImage();
        if (bid.isAlert) {
            bidView.setOnClickListener(new OnBidClickedListener(bid));
        } else {
            bidView.setOnClickListener(null);
        }
        bidView.setStartPosition(getMeasuredWidth(), getMeasuredHeight());
        parent.addView(bidView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BidView old = allBidViews.put(key, bidView);
        if (old != null) {
            destroyBidView(old);
        }
        return bidView;
    }

    /**
     * The new view is not stored here. updateContract keeps it in the contractView field and
     * reuses it afterwards.
     */
    private ContractView createContractView(Contract contract, ViewGroup parent) {
        ContractView contractView = new ContractView(getContext());
        contractView.setContract(contract);
        contractView.setStartPosition(getMeasuredWidth(), getMeasuredHeight());
        parent.addView(contractView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return contractView;
    }

    /**
     * Each sequence reshapes with animation. With force false, the sequence view decides whether
     * anything needs to move.
     */
    private void shapeAllBidSequenceViews(boolean force) {
        for (BidSequenceView bidSequenceView : bidSequenceViews) {
            bidSequenceView.shapeBids(true, force);
        }
    }

    /**
     * Detaches every bid view from its sequence and from bidsLayer, then empties the pool. The
     * next updatePlayerBids therefore creates fresh views.
     */
    private void removeAllBidsViews() {
        for (BidSequenceView bidSequenceView : bidSequenceViews) {
            bidSequenceView.removeAllBidViews();
        }
        for (BidView bidView : allBidViews.values()) {
            bidsLayer.removeView(bidView);
        }
        allBidViews.clear();
    }

    /**
     * A card view can be in cardsLayer (hand or current trick) or in cardsPlayedLayer (won
     * tricks), so removal is tried on both layers. The pool is then emptied.
     */
    public void removeAllCardViews() {
        for (HandView handView : handViews) {
            handView.removeAllCardViews();
        }
        for (CardView cardView : allCardViews.values()) {
            cardsLayer.removeCardView(cardView);
            cardsPlayedLayer.removeCardView(cardView);
        }
        allCardViews.clear();
    }

    @Override
    protected void onDistributionUpdated(CardList distribution) {
        updateDistribution(distribution);
    }

    /**
     * Synchronized, and clears the centre and every hand before refilling. The cards are sorted by
     * defaultColorOrder and given increasing z-indexes in that order. Existing views are reused by
     * card string, and new ones are created and added to cardsLayer. A card whose player maps to
     * no hand is skipped and does not use a z-index. A null or empty list drops the whole card
     * pool.
     */
    private synchronized void updateDistribution(CardList cardsList) {
        centerCardsView.removeAllCardViews();
        for (HandView handView : handViews) {
            handView.removeAllCardViews();
        }

        if (cardsList != null && !cardsList.isEmpty()) {
            // Sorts the given CardList in place, so the caller's list order changes too.
            Collections.sort(cardsList, new CardComparator(defaultColorOrder));
            int zindex = 0;
            for (Card card : cardsList) {
                HandView handView = getHandViewForPlayer(card.player);
                if (handView != null) {
                    CardView cardView = allCardViews.get(card.getOldString());
                    if (cardView == null) {
                        cardView = new CardView(getContext());
                        allCardViews.put(card.getOldString(), cardView);
                        cardView.setAnimationStartDelay(0);
                        cardView.setInitialZindex(zindex);
                        handView.setCardViewStartPosition(cardView, getMeasuredWidth(), getMeasuredHeight());
                        cardsLayer.addCardView(cardView);
                    } else {
                        cardView.setAnimationStartDelay(0);
                        cardView.setInitialZindex(zindex);
                        handView.setCardViewStartPosition(cardView, getMeasuredWidth(), getMeasuredHeight());
                        // A reused view still attached elsewhere, such as cardsPlayedLayer, is
                        // detached first, because a View can have only one parent. It is then put
                        // back into cardsLayer.
                        if (cardView.getParent() != null) {
                            if (cardView.getParent() instanceof ViewGroup) {
                                ((ViewGroup) cardView.getParent()).removeView(cardView);
                            }
                            cardsLayer.addCardView(cardView);
                        }
                    }
                    // Visibility, card, face and image are reset on every distribution, because a
                    // reused view may still show the state of an earlier deal.
                    cardView.setVisibility(View.VISIBLE);
                    cardView.setCard(card);
                    cardView.setFront(card.isFront, false);
                    cardView.updateImage();
                    handView.addCardView(cardView);
                    zindex++;
                }
            }
        } else {
            removeAllCardViews();
        }
    }

    /**
     * Hands are laid out within cardsLayer with animation. force makes every hand reshape even
     * when it is not flagged.
     */
    private void shapeAllHandViews(boolean force) {
        for (HandView handView : handViews) {
            handView.shapeCards(cardsLayer, true, force);
        }
    }

    /**
     * Maps the player to a screen side with the inherited getSitPositionOnScreenForPlayer, then to
     * a hand. The result is null when the player has no side.
     */
    public HandView getHandViewForPlayer(Constants.EnumPlayer player) {
        return getHandViewForPosition(getSitPositionOnScreenForPlayer(player));
    }

    /**
     * Returns null for a null position, or before initHandViews has filled the list with four
     * hands.
     */
    public HandView getHandViewForPosition(SitPositionOnScreen sitPositionOnScreen) {
        HandView handView = null;
        if (sitPositionOnScreen != null) {
            if (handViews != null && handViews.size() >= 4) {
                switch (sitPositionOnScreen) {
                    case TOP:
                        handView = handViews.get(0);
                        break;
                    case RIGHT:
                        handView = handViews.get(1);
                        break;
                    case BOTTOM:
                        handView = handViews.get(2);
                        break;
                    case LEFT:
                        handView = handViews.get(3);
                        break;
                    default:
                        break;
                }
            }
        }
        return handView;
    }

    /**
     * Returns null for a null position. Callers that dereference the result need the player to map
     * to a side.
     */
    private TextView getTxtSitForPosition(SitPositionOnScreen sitPositionOnScreen) {
        TextView textView = null;
        if (sitPositionOnScreen != null) {
            switch (sitPositionOnScreen) {
                case TOP:
                    textView = txtTopSit;
                    break;
                case RIGHT:
                    textView = txtRightSit;
                    break;
                case BOTTOM:
                    textView = txtBottomSit;
                    break;
                case LEFT:
                    textView = txtLeftSit;
                    break;
            }
        }
        return textView;
    }

    private TextView getTxtSitForPlayer(Constants.EnumPlayer player) {
        TextView textView = null;
        if (player != null) {
            textView = getTxtSitForPosition(getSitPositionOnScreenForPlayer(player));
        }
        return textView;
    }

    /**
     * Same player-to-side mapping as getHandViewForPlayer, applied to bid sequences.
     */
    public BidSequenceView getBidSequenceViewForPlayer(Constants.EnumPlayer player) {
        return getBidSequenceViewForPosition(getSitPositionOnScreenForPlayer(player));
    }

    public BidSequenceView getBidSequenceViewForPosition(SitPositionOnScreen sitPositionOnScreen) {
        BidSequenceView bidSequenceView = null;
        if (sitPositionOnScreen != null) {
            if (bidSequenceViews != null && bidSequenceViews.size() >= 4) {
                switch (sitPositionOnScreen) {
                    case TOP:
                        bidSequenceView = bidSequenceViews.get(0);
                        break;
                    case RIGHT:
                        bidSequenceView = bidSequenceViews.get(1);
                        break;
                    case BOTTOM:
                        bidSequenceView = bidSequenceViews.get(2);
                        break;
                    case LEFT:
                        bidSequenceView = bidSequenceViews.get(3);
                        break;
                    default:
                        break;
                }
            }
        }
        return bidSequenceView;
    }

    /**
     * getHandler is null while the view is detached from a window. In that case the runnable is
     * silently dropped, so requestShape does nothing.
     */
    @Override
    public void postOnHandler(Runnable runnable) {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * Redraws every pooled card image, including cards that are not in a hand.
     */
    @Override
    public void refreshImages() {
        for (CardView cardView : allCardViews.values()) {
            cardView.updateImage();
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CardView) {
            HandView handView = getHandViewForPlayer(((CardView) v).getCard().player);
        } else if (v instanceof BidView) {
            BidSequenceView bidSequenceView = getBidSequenceViewForPlayer(((BidView) v).getBid().getPlayer());
        }
    }

    /**
     * Empties both view pools and detaches their views. It is called when the parent is destroyed.
     */
    public void release() {
        removeAllBidsViews();
        removeAllCardViews();
    }

    @Override
    public void onParentDestroy() {
        release();
    }

    /**
     * Only alpha changes: the bid box stays laid out while transparent. The flag records the
     * intended state so onContractClicked can toggle it.
     */
    private void displayBidBox() {
        bidBoxLayout.animate().alpha(1);
        isBidBoxDisplayed = true;
    }

    private void hideBidBox() {
        bidBoxLayout.animate().alpha(0);
        isBidBoxDisplayed = false;
    }

    /**
     * In the WAITING live status, the card, trick and bid layers become transparent at once,
     * without animation. Otherwise the hand layer fades in, and the other layers follow the deal
     * state. BID_AUCTION shows bids, tricks, vulnerability and (in portrait) the bid box. PENDING
     * and CARD_GAME hide the bids, and CARD_GAME also shows tricks. CLAIM hides both bids and
     * tricks.
     */
    @Override
    protected void onDealStateUpdated(GameState deal) {
        // Handle display according to the live status first
        if ("WAITING".equals(deal.liveStatus)) {
            // No UI at all
            cardsLayer.setAlpha(0);
            cardsPlayedLayer.setAlpha(0);
            bidsLayer.setAlpha(0);
            // The bid box is toggled only in portrait. In landscape it is left as it is.
            if (bidBoxLayout != null && isPortrait()) {
                hideBidBox();
            }
            // Here vulnerability is the TextView field, not a vulnerability value.
            vulnerability.setVisibility(View.GONE);
        } else {
            // Classic display for a live deal
            cardsLayer.animate().alpha(1);
            // A deal state not listed in this switch leaves the trick, bid and vulnerability views
            // as they were.
            switch (deal.dealState) {
                case PENDING: {
                    if (bidBoxLayout != null && isPortrait()) {
                        hideBidBox();
                    }
                    bidsLayer.animate().alpha(0);
                    // bidsLayer is also set GONE, not just faded out. This matters because
                    // shapeEverything skips bid sequences unless the layer is VISIBLE or the shape
                    // is forced.
                    bidsLayer.setVisibility(View.GONE);
                    vulnerability.setVisibility(View.GONE);
                }
                break;
                case BID_AUCTION: {
                    if (bidBoxLayout != null && isPortrait()) {
                        displayBidBox();
                    }
                    bidsLayer.setVisibility(View.VISIBLE);
                    bidsLayer.animate().alpha(1);
                    cardsPlayedLayer.animate().alpha(1);
                    vulnerability.setVisibility(View.VISIBLE);
                }
                break;
                case CARD_GAME: {
                    if (bidBoxLayout != null && isPortrait()) {
                        hideBidBox();
                    }
                    cardsPlayedLayer.animate().alpha(1);
                    bidsLayer.animate().alpha(0);
                    bidsLayer.setVisibility(View.GONE);
                    vulnerability.setVisibility(View.GONE);
                }
                break;
                case CLAIM: {
                    if (bidBoxLayout != null && isPortrait()) {
                        hideBidBox();
                    }
                    bidsLayer.animate().alpha(0);
                    bidsLayer.setVisibility(View.GONE);
                    cardsPlayedLayer.animate().alpha(0);
                    vulnerability.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * The parameter shadows the TextView field, hence this.vulnerability below. Each seat label is
     * coloured through the inherited getColorForVulnerabilityAndPlayer, so every seat must map to
     * a side with a label.
     */
    @Override
    protected void onVulnerabilityUpdated(Constants.EnumVulnerabilite vulnerability) {
        TextView texteNorth = getTxtSitForPlayer(Constants.EnumPlayer.ePlayerNorth);
        TextView texteEast = getTxtSitForPlayer(Constants.EnumPlayer.ePlayerEast);
        TextView texteSouth = getTxtSitForPlayer(Constants.EnumPlayer.ePlayerSouth);
        TextView texteWest = getTxtSitForPlayer(Constants.EnumPlayer.ePlayerWest);
        texteNorth.setTextColor(getColorForVulnerabilityAndPlayer(vulnerability, Constants.EnumPlayer.ePlayerNorth));
        texteEast.setTextColor(getColorForVulnerabilityAndPlayer(vulnerability, Constants.EnumPlayer.ePlayerEast));
        texteSouth.setTextColor(getColorForVulnerabilityAndPlayer(vulnerability, Constants.EnumPlayer.ePlayerSouth));
        texteWest.setTextColor(getColorForVulnerabilityAndPlayer(vulnerability, Constants.EnumPlayer.ePlayerWest));
        if (bidBox != null) {
            bidBox.setVulnerability(vulnerability);
        }

        if (this.vulnerability != null) {
            // The text is the localized label, a space, then the value formatted by Utils.
            String vulTxt = getContext().getString(R.string.Vulnerability_)+" "+Utils.formatVulnerabilityStr(getContext(), vulnerability);
            this.vulnerability.setText(vulTxt);
        }
    }

    /**
     * Underlines only the dealer's seat label. OR-ing sets the underline flag. AND-ing with the
     * mask clears that flag while keeping the other flags below the sign bit. A dealer with no
     * side leaves all four labels without underline.
     */
    @Override
    protected void onDealerUpdated(Constants.EnumPlayer dealerPlayer) {
        SitPositionOnScreen sitPositionOnScreen = getSitPositionOnScreenForPlayer(dealerPlayer);
        txtTopSit.setPaintFlags(SitPositionOnScreen.TOP.equals(sitPositionOnScreen) ? txtTopSit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : txtTopSit
                .getPaintFlags() & (Integer.MAX_VALUE & ~Paint.UNDERLINE_TEXT_FLAG));
        txtRightSit.setPaintFlags(SitPositionOnScreen.RIGHT.equals(sitPositionOnScreen) ? txtRightSit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : txtRightSit
                .getPaintFlags() & (Integer.MAX_VALUE & ~Paint.UNDERLINE_TEXT_FLAG));
        txtBottomSit.setPaintFlags(SitPositionOnScreen.BOTTOM.equals(sitPositionOnScreen) ? txtBottomSit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : txtBottomSit
                .getPaintFlags() & (Integer.MAX_VALUE & ~Paint.UNDERLINE_TEXT_FLAG));
        txtLeftSit.setPaintFlags(SitPositionOnScreen.LEFT.equals(sitPositionOnScreen) ? txtLeftSit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : txtLeftSit
                .getPaintFlags() & (Integer.MAX_VALUE & ~Paint.UNDERLINE_TEXT_FLAG));
        if (bidBox != null) {
            bidBox.setDealer(dealerPlayer);
        }
    }

    @Override
    protected void updateSitTxtViews(Contract contract) {
        SitPositionOnScreen declarerSit = (contract != null && contract.declarer != null) ? getSitPositionOnScreenForPlayer(contract.declarer) : null;
        txtTopSit.setVisibility(SitPositionOnScreen.TOP.equals(declarerSit) ? View.INVISIBLE : View.VISIBLE);
        txtRightSit.setVisibility(SitPositionOnScreen.RIGHT.equals(declarerSit) ? View.INVISIBLE : View.VISIBLE);
        txtLeftSit.setVisibility(SitPositionOnScreen.LEFT.equals(declarerSit) ? View.INVISIBLE : View.VISIBLE);
        txtBottomSit.setVisibility(SitPositionOnScreen.BOTTOM.equals(declarerSit) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Resolves the player's hand and delegates. The hand is assumed to exist.
     */
    @Override
    protected void updatePlayerCardsInHand(Constants.EnumPlayer player, CardList cardList, EnumCardColors[] colorOrder) {
        HandView hand = getHandViewForPlayer(player);
        updatePlayerCardsInHand(hand, cardList, colorOrder);
    }

    /**
     * Returns each listed card to the hand. It takes the card out of the centre view, moves it
     * back into cardsLayer if another parent holds it, and adds it to the hand if it is missing.
     * Card views not in the pool are ignored.
     */
    private void updatePlayerCardsInHand(HandView hand, List<Card> cardList, EnumCardColors[] colorOrder) {
        List<Card> cardListCopy = new ArrayList<Card>();
        cardListCopy.addAll(cardList);
        for (Card card : cardListCopy) {
            CardView cardView = allCardViews.get(card.getOldString());
            if (cardView != null) {
                centerCardsView.removeCardView(cardView);
                if (!cardsLayer.equals(cardView.getParent())) {
                    cardsPlayedLayer.removeCardView(cardView);
                    cardsLayer.addCardView(cardView);
                }
                if (!hand.containsCardView(cardView)) {
                    hand.addCardView(cardView);
                    // Only views newly added to the hand get zero delay. Views already there keep
                    // whatever delay they had.
                    cardView.setAnimationStartDelay(0);
                }
                // The face is updated for every listed card, whether or not it moved.
                cardView.setFront(card.isFront);
            }
        }
        // The hand is sorted, then a copy is ordered by colorOrder to reassign z positions. The
        // hand is sorted again afterwards, and the layer redraws in the new order. needToShape
        // defers the movement to the next shape pass.
        hand.sortCardViews();
        List<CardView> cardViews = new ArrayList<>();
        cardViews.addAll(hand.cardViews);
        // Now sort according to color order
        sortCardViewsByColorOrder(cardViews, colorOrder);
        log("redefine Z positions of card views " + hand.getPositionOnScreen());
        hand.redefineZPositionOfCardViews(cardViews);
        hand.sortCardViews();
        cardsLayer.updateDrawingOrder();
        hand.needToShape = true;
    }

    private void sortCardViewsByColorOrder(List<CardView> cardViews, EnumCardColors[] colorOrder) {
        Collections.sort(cardViews, new CardViewComparator(colorOrder));
    }

    /**
     * Key is colour index × 13 + inverted value. For example, index 1 with inverted value 4 gives
     * 17, while index 0 with inverted value 12 gives 12 and sorts first. A colour missing from
     * colorOrder gets index −1, so its cards come before the index-0 block.
     */
    private int getValueForCard(Card card, EnumCardColors[] colorOrder) {
        return getValueForColor(card.color, colorOrder) * 13 + card.value.getInvertedValue();
    }

    /**
     * Linear search with equals. A null colorOrder makes every colour −1, so cards are then
     * ordered by inverted value alone.
     */
    private int getValueForColor (EnumCardColors color, EnumCardColors[] colorOrder) {
        if (colorOrder != null) {
            for (int i=0;i<colorOrder.length;i++) {
                if (colorOrder[i].equals(color)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Moves each listed card out of its owner's hand into centerCardsView, and flags both for
     * reshaping. Delays are staggered only when reinitImages is true and shouldReshape is false.
     * The delay is list position × 200 ms, so the third card waits 400 ms. Position counts every
     * listed card, even one with no view.
     */
    @Override
    protected void updateCenterCardViewState(boolean reinitImages, CardList cardList, boolean shouldReshape, Constants.EnumPlayer trickWinnerPlayer) {
        // Now update played cards
        int count = 0;
        boolean staggeredAnimation = !shouldReshape && reinitImages;
        for (Card card : cardList) {
            CardView cardView = allCardViews.get(card.getOldString());
            if (cardView != null) {
                // The hand comes from the player stored on the card view, not from the Card in the
                // list.
                HandView hand = getHandViewForPlayer(cardView.getEnumPlayer());
                if (hand.removeCardView(cardView)) {
                    hand.needToShape = true;
                }
                if (!centerCardsView.containsCardView(cardView)) {
                    centerCardsView.addCardView(cardView);
                    cardView.needToShape = true;
                    cardView.setAnimationStartDelay(staggeredAnimation ? count * 200L : 0L);
                }
                // The face is set for every listed card, even one already in the centre.
                cardView.setFront(card.isFront);
            }
            count++;
        }
    }

    /**
     * Both targets use the bottom of centerCardsView. A trick flagged isDummyTrick aims at its x
     * position, while any other trick aims at its right edge.
     */
    @Override
    protected void updateCardsWon(List<Card> cardWonList, boolean isDummyTrick) {
        if (isDummyTrick) {
            updateCardsWon(cardWonList, centerCardsView.getXInMainLayout(), centerCardsView.getYforBottomInMainLayout());
        } else {
            updateCardsWon(cardWonList, centerCardsView.getXforRightInMainLayout(), centerCardsView.getYforBottomInMainLayout());
        }
    }

    /**
     * Moves each card view into cardsPlayedLayer, then animates flagged views to the target while
     * shrinking them to 10% and fading them out. For example, a 100×140 card aimed at (300, 500)
     * goes to x 295, y 493, scale 0.1, alpha 0.
     */
    private void updateCardsWon(List<Card> cardList, float targetX, float targetY) {
        for (Card card : cardList) {
            CardView cardView = allCardViews.get(card.getOldString());
            if (cardView != null) {
                HandView hand = getHandViewForPlayer(cardView.getEnumPlayer());
                if (hand.removeCardView(cardView)) {
                    hand.needToShape = true;
                    cardView.needToShape = true;
                }
                if (centerCardsView.removeCardView(cardView)) {
                    cardView.needToShape = true;
                }
                if (!cardsPlayedLayer.equals(cardView.getParent())) {
                    cardsLayer.removeCardView(cardView);
                    cardsPlayedLayer.addCardView(cardView);
                }

                // needToShape is true if the view just left a hand or the centre, or if an earlier
                // call such as updateCenterCardViewState flagged it.
                if (cardView.needToShape) {
                    cardView.setAnimationStartDelay(0);
                    cardView.animate().
                            x(targetX - cardView.getMeasuredWidth()*0.1f/2).
                            y(targetY - cardView.getMeasuredHeight() * 0.1f / 2).
                            scaleX(0.1f).
                            scaleY(0.1f).
                            alpha(0).
                            setStartDelay(cardView.getAnimationStartDelay()).
                            setListener(null);
                    cardView.setFront(card.isFront);
                }
            }
        }
    }

    /**
     * Stores the contract, creating the contract view once and reusing it afterwards. The
     * underline colour comes from the vulnerability and the current player. The view is underlined
     * only when a defined current player is the declarer. A null contract keeps the view, removes
     * the underline and resets its start position. shapeContract then leaves it there, because it
     * acts only on a non-null contract.
     */
    @Override
    protected void updateContract(Contract contract, Constants.EnumPlayer currentPlayer, Constants.EnumVulnerabilite vulnerability) {
        this.contract = contract;
        if (this.contract != null) {
            if (contractView == null) {
                this.contractView = createContractView(contract, currentPlayerAndContractLayer);
            } else {
                contractView.setContract(contract);
            }
            contractView.setUnderlineColor(getColorForVulnerabilityAndPlayer(vulnerability, currentPlayer));
            contractView.setUnderlined(currentPlayer != null && !Constants.EnumPlayer.ePlayerUndefined.equals(currentPlayer) && currentPlayer.equals(contract.declarer));
        } else if (contractView != null) {
            contractView.setUnderlined(false);
            contractView.setStartPosition(getMeasuredWidth(), getMeasuredHeight());
        }
        if (contractView != null) {
            // Outside landscape, tapping the contract toggles the bid box. onContractClicked acts
            // only in portrait.
            if (!isLandscape()) {
                contractView.setOnClickListener(onContractClickedListener);
            }
            contractView.needToShape = true;
        }
    }

    /**
     * Held in a field so the same listener instance is reattached on each updateContract.
     */
    private View.OnClickListener onContractClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onContractClicked();
        }
    };

    /**
     * Centres the contract view on the declarer's seat label, rotates it for side seats and scales
     * it to a quarter of the centre area's shorter side, capped at 1.2. The target values are
     * stored on the view so shapeCurrentPlayerArrow can use them. It runs only when forced or
     * flagged, and never for a null contract.
     */
    private void shapeContract(boolean force) {
        if (contract != null) {
            if (contractView != null) {
                if (force || contractView.needToShape) {
                    // The arrow's position depends on the contract's target, so the arrow is
                    // flagged as well. shapeEverything shapes the contract before the arrow so the
                    // arrow reads fresh targets.
                    needToShapeCurrentPlayerArrow = true;
                    contractView.needToShape = false;
                    float scale;
                    float centerX;
                    float centerY;
                    float rotation = 0f;
                    View sitTextView = getTxtSitForPlayer(contract.declarer);
                    // Before layout the centre view's height is 0, so scale 1 is used instead of
                    // dividing a zero size.
                    if (centerCardsView.getMeasuredHeight() != 0) {
                        // Example: a 400×300 centre area with a bid 50 wide gives 300 / 4 / 50 =
                        // 1.5, which is capped to 1.2. The same area with a bid 100 wide gives
                        // 0.75.
                        scale = Math.min(1.2f, (float) Math.min(centerCardsView.getMeasuredHeight(), centerCardsView.getMeasuredWidth()) / 4f / contractView.getMeasuredWidthOfBid());
                    } else {
                        scale = 1;
                    }
                    // Compensates for scaling around a centre pivot, which Android views use by
                    // default. Example: if both widths are 50 with scale 1.2, xBorder is −5. With
                    // centerX 200, targetX is 200 − 30 + 5 = 175. Grown by 5 on each side, the
                    // view spans 170 to 230, centred on 200.
                    float xBorder = (1 - scale) * contractView.getMeasuredWidthOfBid() / 2;
                    float yBorder = (1 - scale) * contractView.getMeasuredHeightOfBid() / 2;
                    if (sitTextView != null) {
                        // If the declarer has no seat label, the layout centre is used instead.
                        centerX = getXInMainLayout(sitTextView) + sitTextView.getMeasuredWidth() / 2.f;
                        centerY = getYInMainLayout(sitTextView) + sitTextView.getMeasuredHeight() / 2.f;
                    } else {
                        centerX = getMeasuredWidth() / 2.f;
                        centerY = getMeasuredHeight() / 2.f;
                    }
                    // A RIGHT declarer turns the contract 90°, a LEFT one −90°, and TOP or BOTTOM
                    // keep it upright.
                    switch (getSitPositionOnScreenForPlayer(contract.declarer)) {
                        case RIGHT:
                            rotation = 90f;
                            break;
                        case LEFT:
                            rotation = -90f;
                            break;
                        default:
                            break;
                    }
                    float targetX = centerX - contractView.getMeasuredWidth() * scale / 2 - xBorder;
                    float targetY = centerY - contractView.getMeasuredHeight() * scale / 2 - yBorder;
                    contractView.setTargetX(targetX);
                    contractView.setTargetY(targetY);
                    contractView.setTargetRotation(rotation);
                    contractView.setTargetScale(scale);
                    contractView.animate().scaleX(scale).scaleY(scale).rotation(rotation).x(targetX).y(targetY).alpha(1.f);
                }
            }
        }
    }

    /**
     * bidBox always receives the full list. The seat's sequence view is refilled only when bids
     * are shown around the table.
     */
    @Override
    protected void updatePlayerBids(Constants.EnumPlayer player, List<Bid> bids) {
        if (bidBox != null) {
            bidBox.setBidsList(bids, player);
        }
        BidSequenceView bidSequenceView = getBidSequenceViewForPlayer(player);
        updatePlayerBids(bidSequenceView, bids);
    }

    /**
     * Clears the sequence, then adds pooled views by bid key, creating any that are missing. A
     * reused view whose stored bid differs by equals gets the new bid, image and alert listener.
     * needToShape is set even for an empty list, so the sequence reshapes to nothing.
     */
    protected void updatePlayerBids(BidSequenceView bidSequenceView, List<Bid> bids) {
        bidSequenceView.removeAllBidViews();
        if (displayBidsAroundTable) {
            for (Bid bid : bids) {
                BidView bidView = allBidViews.get(bid.getTheKey());
                if (bidView == null) {
                    bidView = createBidView(bid, bid.getTheKey(), bidsLayer);
                }
                bidSequenceView.addBidView(bidView);
                if (!bid.equals(bidView.getBid())) {
                    bidView.setBid(bid);
                    bidView.updateImage();
                    if (bid.isAlert) {
                        bidView.setOnClickListener(new OnBidClickedListener(bid));
                    } else {
                        bidView.setOnClickListener(null);
                    }
                }
            }
        }
        bidSequenceView.needToShape = true;
    }

    /**
     * Starts from every pooled bid view and keeps those referenced by the contract's bid key, by
     * any seat's bids or by the available bids. All the rest are destroyed. Example: with keys A,
     * B and C pooled and A and C referenced, only B is destroyed.
     */
    @Override
    protected void cleanUnusedBidViews(GameState deal) {
        // Remove all bid views that are not used by the given state
        List<BidView> toRemove = new ArrayList<BidView>();
        toRemove.addAll(allBidViews.values());
        if (deal.contract != null && deal.contract.getBidKey() != null) {
            BidView contractView = allBidViews.get(deal.contract.getBidKey());
            if (contractView != null) {
                toRemove.remove(contractView);
            }
        }
        for (Bid bid : deal.northBids) {
            BidView bidView = allBidViews.get(bid.getTheKey());
            if (bidView != null) {
                toRemove.remove(bidView);
            }
        }
        for (Bid bid : deal.eastBids) {
            BidView bidView = allBidViews.get(bid.getTheKey());
            if (bidView != null) {
                toRemove.remove(bidView);
            }
        }
        for (Bid bid : deal.southBids) {
            BidView bidView = allBidViews.get(bid.getTheKey());
            if (bidView != null) {
                toRemove.remove(bidView);
            }
        }
        for (Bid bid : deal.westBids) {
            BidView bidView = allBidViews.get(bid.getTheKey());
            if (bidView != null) {
                toRemove.remove(bidView);
            }
        }
        for (Bid bid : deal.availableBids) {
            BidView bidView = allBidViews.get(bid.getTheKey());
            if (bidView != null) {
                toRemove.remove(bidView);
            }
        }
        for (BidView bidView : toRemove) {
            destroyBidView(bidView);
        }
    }

    /**
     * Removes the view from its player's sequence, from the pool by its own key, and from each
     * container that might hold it. ViewGroup.removeView does nothing for a view that is not its
     * child, so calling it on all three parents is harmless.
     */
    public void destroyBidView(BidView bidView) {
        BidSequenceView bidSequenceView = getBidSequenceViewForPlayer(bidView.getBid().getPlayer());
        if (bidSequenceView != null) {
            bidSequenceView.removeBidView(bidView);
        }
        allBidViews.remove(bidView.getBidViewKey());
        bidsLayer.removeView(bidView);
        currentPlayerAndContractLayer.removeView(bidView);

        this.removeView(bidView);
    }

    @Override
    protected void updatePlayerInfos(Constants.EnumPlayer player, Player playerInfo) {
        updatePlayerInfos(getPlayerInfosViewForPosition(getSitPositionOnScreenForPlayer(player)), playerInfo);
    }

    /**
     * Fills the seat's info zone. The flag is loaded through CacheDrapeau when a country code is
     * present and hidden otherwise. The name is shown when present, otherwise replaced by a dash
     * and hidden. A null zone or null player info changes nothing.
     */
    protected void updatePlayerInfos(View view, Player playerInfo) {
        if (view != null && playerInfo != null) {
            // Search for country flag
            ImageView imgFlag = (ImageView) view.findViewById(R.id.player_country_flag);
            TextView txtViewName = (TextView) view.findViewById(R.id.player_name);

            if (imgFlag != null) {
                if (playerInfo.countryCode != null) {
                    CacheDrapeau.loadBitmap(getContext(), playerInfo.countryCode, imgFlag);
                    imgFlag.setVisibility(View.VISIBLE);
                } else {
                    imgFlag.setVisibility(View.GONE);
                }
            }

            if (txtViewName != null) {
                if (playerInfo.name != null) {
                    txtViewName.setText(playerInfo.name);
                    txtViewName.setVisibility(View.VISIBLE);
                } else {
                    txtViewName.setText(getContext().getString(R.string.FBtiret));
                    txtViewName.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * sitPostion must not be null, because a switch on a null enum throws NullPointerException.
     * Any side not listed returns null.
     */
    protected View getPlayerInfosViewForPosition(SitPositionOnScreen sitPostion) {
        View view = null;
        switch (sitPostion) {
            case TOP:
                view = playerTopInfos;
                break;
            case RIGHT:
                view = playerRightInfos;
                break;
            case BOTTOM:
                view = playerBottomInfos;
                break;
            case LEFT:
                view = playerLeftInfos;
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Shows the room name only when a table is given and the twin table from gameCore has a
     * non-null id. Otherwise it hides it.
     */
    @Override
    protected void updateCurrentRoomName(Table table) {
        if (roomNameTxt != null) {
            if (table != null) {
                // Look for twin table id
                Table twinTable = gameCore.getTwinTable();
                if (twinTable != null && twinTable.tableID != null) {
                    roomNameTxt.setText(Utils.formatFunbridgeTvRoomName(getContext(), table.room, false));
                    // And show
                    roomNameTxt.setVisibility(View.VISIBLE);
                } else {
                    // Hide room name when there is no twin table
                    roomNameTxt.setVisibility(View.GONE);
                }
            } else {
                roomNameTxt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void updateInfosTexts(String infosTxt) {
        // centerText is used without a null check, so it must be in the layout.
        centerText.setText(infosTxt);
    }

    /**
     * Only records the player and raises the flag; the arrow moves on the next shape pass.
     */
    @Override
    protected void updateCurrentPlayerArrow(Constants.EnumPlayer currentPlayer) {
        this.currentPlayer = currentPlayer;
        needToShapeCurrentPlayerArrow = true;
    }

    /**
     * Places the arrow beside the contract view when the current player is the declarer, and
     * beside that player's seat label otherwise. The side and rotation follow the player's screen
     * position. When there is no defined current player, the arrow moves off-screen and fades out.
     */
    private void shapeCurrentPlayerArrow(boolean force) {
        if (force || needToShapeCurrentPlayerArrow) {
            needToShapeCurrentPlayerArrow = false;
            float arrowX;
            float arrowY;
            float arrowRotation;

            if (currentPlayer != null && !currentPlayer.equals(Constants.EnumPlayer.ePlayerUndefined)) {
                // First check if we have to display arrow on contract view
                if (contract != null && currentPlayer.equals(contract.declarer)) {
                    float contractCenterX = contractView.getTargetX() + contractView.getMeasuredWidth() / 2f;
                    float contractCenterY = contractView.getTargetY() + contractView.getMeasuredHeight() / 2f;
                    float borderx = contractView.getTargetScaledWidth();
                    float bordery = contractView.getTargetScaledHeight();

                    switch (getSitPositionOnScreenForPlayer(currentPlayer)) {
                        // An unmatched side falls through to BOTTOM. BOTTOM puts the arrow right
                        // of the anchor at 180°, TOP left at 0°, LEFT below at −90° and RIGHT
                        // above at 90°.
                        default:
                        case BOTTOM:
                            arrowX = contractCenterX + borderx / 2 + 0;
                            arrowY = contractCenterY - currentPlayerArrow.getMeasuredHeight() / 2f;
                            arrowRotation = 180f;
                            break;
                        case TOP:
                            arrowX = contractCenterX - borderx / 2 - 0 - currentPlayerArrow.getMeasuredWidth();
                            arrowY = contractCenterY - currentPlayerArrow.getMeasuredHeight() / 2f;
                            arrowRotation = 0f;
                            break;
                        case LEFT:
                            // A 90° turn about the centre swaps the arrow's visible width and
                            // height, and this offset corrects for it. Example: a 40×20 arrow
                            // gives (20 − 40) / 2 = −10, so arrowY moves down by 10.
                            float borderLeftY = (currentPlayerArrow.getMeasuredHeight() - currentPlayerArrow.getMeasuredWidth()) / 2f;
                            arrowX = contractCenterX - currentPlayerArrow.getMeasuredWidth() / 2f;
                            arrowY = contractCenterY + bordery / 2 + 0 - borderLeftY;
                            arrowRotation = -90f;
                            break;
                        case RIGHT:
                            float borderRightY = (currentPlayerArrow.getMeasuredHeight() - currentPlayerArrow.getMeasuredWidth()) / 2f;
                            arrowX = contractCenterX - currentPlayerArrow.getMeasuredWidth() / 2f;
                            arrowY = contractCenterY - bordery / 2 - 0 - currentPlayerArrow.getMeasuredHeight() / 2f - borderRightY;
                            arrowRotation = 90f;
                            break;
                    }
                } else {
                    // Display arrow near player
                    View sitTextView = getTxtSitForPlayer(currentPlayer);

                    // The seat label is assumed to exist for any defined current player. On LEFT
                    // and RIGHT, the vertical offset uses the label's width rather than its
                    // height.
                    float centerX = getXInMainLayout(sitTextView) + sitTextView.getMeasuredWidth()/2.f;
                    float centerY = getYInMainLayout(sitTextView) + sitTextView.getMeasuredHeight()/2.f;
                    // Position arrow according to player position on screen
                    switch (getSitPositionOnScreenForPlayer(currentPlayer)) {
                        default:
                        case BOTTOM:
                            arrowX = centerX + sitTextView.getMeasuredWidth() / 2f + 0;
                            arrowY = centerY - currentPlayerArrow.getMeasuredHeight() / 2f;
                            arrowRotation = 180f;
                            break;
                        case TOP:
                            arrowX = centerX - sitTextView.getMeasuredWidth() / 2f - 0 - currentPlayerArrow.getMeasuredWidth();
                            arrowY = centerY - currentPlayerArrow.getMeasuredHeight() / 2f;
                            arrowRotation = 0f;
                            break;
                        case LEFT:
                            float borderLeftY = (currentPlayerArrow.getMeasuredHeight() - currentPlayerArrow.getMeasuredWidth()) / 2f;
                            arrowX = centerX - currentPlayerArrow.getMeasuredWidth() / 2f;
                            arrowY = centerY + sitTextView.getMeasuredWidth() / 2f + 0 - borderLeftY;
                            arrowRotation = -90f;
                            break;
                        case RIGHT:
                            float borderRightY = (currentPlayerArrow.getMeasuredHeight() - currentPlayerArrow.getMeasuredWidth()) / 2f;
                            arrowX = centerX - currentPlayerArrow.getMeasuredWidth() / 2f;
                            arrowY = centerY - sitTextView.getMeasuredWidth() / 2f - 0 - currentPlayerArrow.getMeasuredHeight() / 2f - borderRightY;
                            arrowRotation = 90f;
                            break;
                    }
                }
                // Rotation, position and a fade to full opacity all animate together.
                currentPlayerArrow.animate().rotation(arrowRotation).x(arrowX).y(arrowY).alpha(1.f);
            } else {
                // Moved to (−100, −100) and faded, so the arrow stays hidden until a player is
                // set.
                currentPlayerArrow.animate().x(-100).y(-100).alpha(0.f);
            }
        }
    }

    /**
     * Display the current deal index, if any
     * @param step
     */
    @Override
    protected void updateDealIndex(GameState step) {
        // The text shows when dealIndex ≥ 0 or nbDeals ≥ 1. For example, dealIndex 2 with nbDeals
        // 10 uses formatDealxSlashy(2, 10), dealIndex 2 with nbDeals 0 uses formatDealX(2), and
        // dealIndex −1 with nbDeals 0 shows a hidden dash.
        if (currentDealTxt != null) {
            if (step != null && (step.dealIndex >= 0 || step.nbDeals >= 1)) {
                // Prepare text
                String infoOptions;
                if (step.nbDeals >= 1) {
                    infoOptions = Utils.formatDealxSlashy(getContext(), step.dealIndex, step.nbDeals);
                } else {
                    infoOptions = Utils.formatDealX(getContext(), step.dealIndex);
                }
                currentDealTxt.setText(infoOptions);
                // And show
                currentDealTxt.setVisibility(View.VISIBLE);
            } else {
                currentDealTxt.setText(R.string.FBtiret);
                currentDealTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * No action on this setting.
     */
    @Override
    public void onDisplayPlayedCardSettingUpdated(boolean isPlayedCardDisplayed) {
        // Nothing
    }

    /**
     * Refreshes when there is no twin state or when it differs from the current state as decided
     * by GameState.equals. Equal states change nothing.
     */
    @Override
    public void onTwinTableStateChanged(GameState currentState, GameState twinState) {
        // If states are different we need to refresh UI
        if (twinState == null || !twinState.equals(currentState)) {
            refreshTwinTableUI(currentState, twinState);
        }
    }

    /**
     * The button is refreshed from gameCore's twin table. The zone, if present, receives both
     * states.
     */
    private void refreshTwinTableUI(GameState currentState, GameState twinState) {
       // Update other table button
        updateOtherTableButton(gameCore);
        // Update zone of twin table infos
        if (otherTableTabletZone != null) {
            otherTableTabletZone.onGameStateChanged(currentState, twinState);
        }
    }

    /**
     * Both branches post to the handler, so shaping runs later on the UI thread, and not at all
     * while the view is detached. With force false, the contract and arrow steps act only when
     * their flags are set.
     */
    @Override
    public void requestShape(boolean force) {
        if (force) {
            postOnHandler(new Runnable() {
                              @Override
                              public void run() {
                                  shapeEverything(true);
                              }
                          }
            );
        } else {
            postOnHandler(new Runnable() {
                              @Override
                              public void run() {
                                  shapeEverything(false);
                              }
                          }
            );
        }
    }
    /**
     * Shaping runs in a fixed order: hands, centre trick, bids, contract, then arrow. The contract
     * must come before the arrow, which reads its targets. Bid sequences are skipped while
     * bidsLayer is not VISIBLE, unless forced. The elapsed time in milliseconds is logged.
     */
    private void shapeEverything(boolean force) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        shapeAllHandViews(force);
        centerCardsView.shapeCards(cardsPlayedLayer, true, force);
        if (force || bidsLayer.getVisibility() == View.VISIBLE) {
            shapeAllBidSequenceViews(force);
        }
        shapeContract(force);
        shapeCurrentPlayerArrow(force);
        log("TABLE VIEW SHAPED IN " + (Calendar.getInstance().getTimeInMillis() - timeInMillis) + " ms");
    }

    /**
     * Toggles the bid box in portrait based on isBidBoxDisplayed, and does nothing in other
     * orientations.
     */
    private void onContractClicked() {
        log("CONTRACT CLICKED");
        if (isPortrait()) {
            // Show or not bidding box
            if (isBidBoxDisplayed) {
                hideBidBox();
            } else {
                displayBidBox();
            }
        }
    }

    /**
     * Sends a message whose what is the ordinal of INTERNAL_FUNBRIDGE_TV_CHANGE_TABLE, with the
     * table id under the key "tableID". The receiver must use the same ordinal and key. Nothing is
     * sent without an id or a communicationHandler.
     */
    private class OnOtherTableButtonPressed implements View.OnClickListener {
        private String otherTableId;

        public OnOtherTableButtonPressed(String otherTableId) {
            this.otherTableId = otherTableId;
        }

        @Override
        public void onClick(View view) {
            if (this.otherTableId != null && communicationHandler != null) {
                Bundle bundle = new Bundle();
                bundle.putString("tableID", otherTableId);
                Message msg = new Message();
                msg.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_CHANGE_TABLE.ordinal();
                msg.setData(bundle);
                communicationHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Orders cards ascending by getValueForCard, grouping them by their colour's position in
     * colorsOrder. updateDistribution uses it to assign z-indexes.
     */
    private class CardComparator implements Comparator<Card> {

        private EnumCardColors[] colorsOrder;

        public CardComparator(EnumCardColors[] colorsOrder) {
            this.colorsOrder = colorsOrder;
        }

        @Override
        public int compare(Card card1, Card card2) {
            return (getValueForCard(card1, colorsOrder) - getValueForCard(card2, colorsOrder));
        }
    }

    /**
     * Same ordering as CardComparator, applied to the cards held by views. updatePlayerCardsInHand
     * uses it before redefining z positions.
     */
    private class CardViewComparator implements Comparator<CardView> {

        private EnumCardColors[] colorsOrder;

        public CardViewComparator(EnumCardColors[] colorsOrder) {
            this.colorsOrder = colorsOrder;
        }

        @Override
        public int compare(CardView cardView1, CardView cardView2) {
            return (getValueForCard(cardView1.getCard(), colorsOrder) - getValueForCard(cardView2.getCard(), colorsOrder));
        }
    }
}
