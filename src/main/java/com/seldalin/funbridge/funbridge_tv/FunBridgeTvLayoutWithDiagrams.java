/*
 * Drives a four-seat table screen built from per-seat hand diagrams, simple-design played-card
 * views, a vulnerability and deal-index view, an info text and two bid boxes. The center bid box
 * is shown during the auction; the other times a second box, looked up inside the up_right_corner
 * container, is shown in its place when the layout has one. initViews binds every field and
 * registers this layout as the bid-click listener of both boxes, and onParentDestroy removes that
 * listener, so the two calls bracket the view's working life. Players reach their per-seat view
 * through getSitPositionOnScreenForPlayer and an array indexed by SitPositionOnScreen ordinal.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.SitPositionOnScreen;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.CardList;
import com.seldalin.funbridge.models.Contract;
import com.seldalin.funbridge.webservices.funbridgetv.Player;
import com.seldalin.funbridge.webservices.funbridgetv.Table;

import java.util.List;

public class FunBridgeTvLayoutWithDiagrams extends FunBridgeTvLayoutAbstract {

    private VulnAndDealIndexView vulnAndDealIndex;
    /**
     * One diagram per seat, indexed by SitPositionOnScreen ordinal and filled in initViews.
     */
    private FBTVplayerDiagram[] diagrams = new FBTVplayerDiagram[4];
    private TabBidSequencesScrollable centerBidBox;
    /**
     * May be null when the layout has no corner box; every use after initViews checks for this.
     */
    private TabBidSequencesScrollable cornerBidBox;
    private View centerCardsLayout;
    /**
     * Same ordinal indexing as diagrams; every entry is found inside centerCardsLayout.
     */
    private SimpleDesignCardView[] centerCards = new SimpleDesignCardView[4];

    private TextView infosTextView;

    public FunBridgeTvLayoutWithDiagrams(Context context) {
        super(context);
    }

    public FunBridgeTvLayoutWithDiagrams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunBridgeTvLayoutWithDiagrams(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        vulnAndDealIndex = (VulnAndDealIndexView) findViewById(R.id.vulnerability_and_deal_index);
        diagrams[SitPositionOnScreen.TOP.ordinal()] = (FBTVplayerDiagram) findViewById(R.id.player_top_diagram);
        diagrams[SitPositionOnScreen.BOTTOM.ordinal()] = (FBTVplayerDiagram) findViewById(R.id.player_bottom_diagram);
        diagrams[SitPositionOnScreen.LEFT.ordinal()] = (FBTVplayerDiagram) findViewById(R.id.player_left_diagram);
        diagrams[SitPositionOnScreen.RIGHT.ordinal()] = (FBTVplayerDiagram) findViewById(R.id.player_right_diagram);
        // Fixes which player each seat diagram shows: top North, bottom South, left West, right
        // East.
        diagrams[SitPositionOnScreen.TOP.ordinal()].setPlayerCardinality(Constants.EnumPlayer.ePlayerNorth);
        diagrams[SitPositionOnScreen.BOTTOM.ordinal()].setPlayerCardinality(Constants.EnumPlayer.ePlayerSouth);
        diagrams[SitPositionOnScreen.LEFT.ordinal()].setPlayerCardinality(Constants.EnumPlayer.ePlayerWest);
        diagrams[SitPositionOnScreen.RIGHT.ordinal()].setPlayerCardinality(Constants.EnumPlayer.ePlayerEast);


        centerCardsLayout = findViewById(R.id.center_cards_layout);
        centerCards[SitPositionOnScreen.TOP.ordinal()] = (SimpleDesignCardView) centerCardsLayout.findViewById(R.id.player_top_played_card);
        centerCards[SitPositionOnScreen.BOTTOM.ordinal()] = (SimpleDesignCardView) centerCardsLayout.findViewById(R.id.player_bottom_played_card);
        centerCards[SitPositionOnScreen.LEFT.ordinal()] = (SimpleDesignCardView) centerCardsLayout.findViewById(R.id.player_left_played_card);
        centerCards[SitPositionOnScreen.RIGHT.ordinal()] = (SimpleDesignCardView) centerCardsLayout.findViewById(R.id.player_right_played_card);
        centerBidBox = (TabBidSequencesScrollable) findViewById(R.id.center_bid_box);
        //search for corner bidBox
        cornerBidBox = (TabBidSequencesScrollable) findViewById(R.id.up_right_corner).findViewById(R.id.corner_bid_box);
        // Both boxes get this layout as their bid-click listener; initBidBox skips a null box, so
        // a missing corner box is fine here.
        initBidBox(centerBidBox);
        initBidBox(cornerBidBox);

        infosTextView = (TextView)findViewById(R.id.infos_text);
    }

    @Override
    protected void onVulnerabilityUpdated(Constants.EnumVulnerabilite vulnerability) {
        vulnAndDealIndex.setVulnerability(vulnerability);
        centerBidBox.setVulnerability(vulnerability);
        // The corner box mirrors the center box's vulnerability so both show the same state
        // whichever one is visible.
        if (cornerBidBox != null) {
            cornerBidBox.setVulnerability(vulnerability);
        }
    }

    @Override
    protected void updateDealIndex(GameState gameState) {
        vulnAndDealIndex.setDealIndex(gameState.dealIndex);
    }

    @Override
    protected void updateContract(Contract contract, Constants.EnumPlayer currentPlayer, Constants.EnumVulnerabilite vulnerability) {
        //no contract view in this layout
    }

    @Override
    protected void updatePlayerInfos(Constants.EnumPlayer player, Player playerInfos) {
        getDiagramForSitPosition(getSitPositionOnScreenForPlayer(player)).updatePlayerInfos(playerInfos);
    }

    @Override
    protected void updateCurrentRoomName(Table currentTable) {
        //no room name view in this layout
    }

    @Override
    protected void onDealerUpdated(Constants.EnumPlayer dealer) {
        // The dealer is passed to all four diagrams and to both bid boxes, so either box can be
        // shown without another update.
        getDiagramForSitPosition(SitPositionOnScreen.TOP).setDealer(dealer);
        getDiagramForSitPosition(SitPositionOnScreen.BOTTOM).setDealer(dealer);
        getDiagramForSitPosition(SitPositionOnScreen.LEFT).setDealer(dealer);
        getDiagramForSitPosition(SitPositionOnScreen.RIGHT).setDealer(dealer);

        centerBidBox.setDealer(dealer);
        if (cornerBidBox != null) {
            cornerBidBox.setDealer(dealer);
        }
    }

    @Override
    protected void onDealStateUpdated(GameState gameState) {
        // Unlike the big-cards layout, a "WAITING" status here also fades the center cards and
        // moves the bid display to the corner box.
        if ("WAITING".equals(gameState.liveStatus)) {
            hideBidBoxInCenter();
            centerCardsLayout.setAlpha(0f);
        }else{
            // No default case: a dealState other than these four changes nothing.
            switch (gameState.dealState) {

                case PENDING:
                    hideBidBoxInCenter();
                    centerCardsLayout.setAlpha(0f);
                    break;
                case BID_AUCTION:
                    displayBidBoxInCenter();
                    centerCardsLayout.setAlpha(0f);
                    break;
                case CARD_GAME:
                    hideBidBoxInCenter();
                    centerCardsLayout.setAlpha(1f);
                    break;
                case CLAIM:
                    hideBidBoxInCenter();
                    centerCardsLayout.setAlpha(1f);
                    break;

            }
        }
    }

    @Override
    protected void cleanUnusedBidViews(GameState gameState) {
        //no needed in this layout
    }

    /**
     * The full distribution goes to every diagram.
     */
    @Override
    protected void onDistributionUpdated(CardList CardList) {
        for (FBTVplayerDiagram diagram : diagrams) {
            diagram.onDistribUpdated(CardList);
        }
    }

    @Override
    protected void updatePlayerCardsInHand(Constants.EnumPlayer player, CardList cardsInHand, Constants.EnumCardColors[] colorsLines) {
        // colorsLines is ignored; only the hand is passed to the player's diagram.
        FBTVplayerDiagram diagram = getDiagramForSitPosition(getSitPositionOnScreenForPlayer(player));
        diagram.setPlayerHand(cardsInHand);
    }

    @Override
    protected void updateCurrentPlayerArrow(Constants.EnumPlayer currentPlayer) {
        //no arrow in this layout
    }

    @Override
    protected void updateCenterCardViewState(boolean withAnim, CardList activeTrick, boolean isDummy, Constants.EnumPlayer dummy) {
        int index=0;
        // isDummy true turns animation off even when withAnim is set.
        boolean useAnim = (!isDummy && withAnim);
        // Example: a four-card trick with useAnim true fades in with delays 0, 200, 400 and 600
        // ms.
        for (Card card : activeTrick) {
            SimpleDesignCardView cardView = getCenterCardViewForPlayer(card.player);
            // Alpha is set to 0 first so the fade replays even for a card that was already shown.
            cardView.setAlpha(0f);
            cardView.setCard(card);
            // Every later card is explicitly unhighlighted, so a view that led an earlier trick
            // loses its highlight once it takes a later position.
            cardView.setHighLigthed(index==0);//highlight first card
            cardView.animate()
                    .alpha(1f)
                    .setStartDelay(useAnim ? index*200l : 0);
            index++;
        }
    }

    @Override
    protected void updateCardsWon(List<Card> cardsWon, boolean isDummy) {
        for (Card card : cardsWon) {
            SimpleDesignCardView cardView = getCenterCardViewForPlayer(card.player);
            // Only fades a view that still holds this exact card; a view now showing another card
            // stays visible.
            if (cardView.isCard(card)) {
                cardView.animate()
                        .alpha(0f)
                        .setStartDelay(0);
            }
        }
    }

    @Override
    protected void updatePlayerBids(Constants.EnumPlayer player, List<Bid> bids) {
        // Both boxes receive the same bid list so the corner box is current when it replaces the
        // center one.
        centerBidBox.setBidsList(bids, player);
        if (cornerBidBox != null) {
            cornerBidBox.setBidsList(bids, player);
        }
    }

    @Override
    public void requestShape(boolean flag) {
        //no need here, not a drawing view
    }

    @Override
    public void refreshImages() {
        //no need here, not a drawing view
    }

    @Override
    protected void updateInfosTexts(String info) {
        if (info != null && !info.isEmpty()) {
            infosTextView.setText(info);
            infosTextView.setVisibility(VISIBLE);
        }else{
            infosTextView.setText("");
            infosTextView.setVisibility(GONE);
        }
    }

    @Override
    public void onDisplayPlayedCardSettingUpdated(boolean isActive) {
        getDiagramForSitPosition(SitPositionOnScreen.TOP).onDisplayPlayedCardSettingUpdated(isActive);
        getDiagramForSitPosition(SitPositionOnScreen.BOTTOM).onDisplayPlayedCardSettingUpdated(isActive);
        getDiagramForSitPosition(SitPositionOnScreen.LEFT).onDisplayPlayedCardSettingUpdated(isActive);
        getDiagramForSitPosition(SitPositionOnScreen.RIGHT).onDisplayPlayedCardSettingUpdated(isActive);
    }

    /**
     * Accepts null so a layout without a corner box can be passed in unchanged.
     */
    private void initBidBox(TabBidSequencesScrollable view) {
        if (view != null) {
            view.setOnBidClickedListener(this);
        }
    }

    /**
     * Clearing the listener leaves the box without a reference back to this layout once the parent
     * is gone.
     */
    private void releaseBidBox(TabBidSequencesScrollable view) {
        if (view != null) {
            view.setOnBidClickedListener(null);
        }
    }

    private FBTVplayerDiagram getDiagramForSitPosition(SitPositionOnScreen position) {
        return diagrams[position.ordinal()];
    }
    private SimpleDesignCardView getCenterCardViewForPlayer(Constants.EnumPlayer player) {
        return getCenterCardViewForPosition(getSitPositionOnScreenForPlayer(player));
    }
    private SimpleDesignCardView getCenterCardViewForPosition(SitPositionOnScreen position) {
        return centerCards[position.ordinal()];
    }

    /**
     * Only one box is visible at a time; with no corner box, only the center box is toggled.
     */
    private void displayBidBoxInCenter() {
        if (cornerBidBox != null) {
            cornerBidBox.hide();
        }
        centerBidBox.show();
    }
    /**
     * Inverse of displayBidBoxInCenter: the center box hides and the corner box, if any, takes
     * over.
     */
    private void hideBidBoxInCenter() {
        centerBidBox.hide();
        if (cornerBidBox != null) {
            cornerBidBox.show();
        }
    }

    @Override
    public void onParentDestroy() {
        releaseBidBox(centerBidBox);
        releaseBidBox(cornerBidBox);
    }

    @Override
    public int getLayoutRef() {

        return R.layout.funbridge_tv_table_layout_with_diagrams;
    }
}
