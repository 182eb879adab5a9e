/*
 * Draws a four-seat table with big-symbol player views, one played-card view per seat in the
 * center, a bid box, a vulnerability and deal-index view and an info text, and turns each update
 * hook of FunBridgeTvLayoutAbstract into changes on those views. initViews binds every field from
 * the layout returned by getLayoutRef, so it has to run before any update method, all of which use
 * those fields. Per-seat views sit in arrays indexed by the SitPositionOnScreen ordinal, and a
 * player reaches its view through getSitPositionOnScreenForPlayer and then that array slot. The
 * arrow, room name, contract, image, shape and bid-cleanup hooks do nothing in this mode.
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

public class FunBridgeTvLayoutWithBigCards extends FunBridgeTvLayoutAbstract {

    private VulnAndDealIndexView vulnAndDealIndex;
    /**
     * One view per seat, indexed by SitPositionOnScreen ordinal; every slot stays null until
     * initViews fills it.
     */
    private FBTVplayerBigSymbolsView[] playerViews = new FBTVplayerBigSymbolsView[4];
    private TabBidSequencesScrollable bidBox;
    private View centerCardsLayout;
    private TextView infosTextView;
    /**
     * Indexed the same way as playerViews; each entry is a child of centerCardsLayout and shows
     * the card that seat played in the current trick.
     */
    private CardViewBigSymbols[] centerCards = new CardViewBigSymbols[4];

    public FunBridgeTvLayoutWithBigCards(Context context) {
        super(context);
    }

    public FunBridgeTvLayoutWithBigCards(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunBridgeTvLayoutWithBigCards(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutRef() {
        return R.layout.funbridge_tv_table_layout_with_big_cards;
    }

    @Override
    protected void initViews() {
        vulnAndDealIndex = (VulnAndDealIndexView) findViewById(R.id.vulnerability_and_deal_index);
        playerViews[SitPositionOnScreen.TOP.ordinal()] = (FBTVplayerBigSymbolsView) findViewById(R.id.player_top_view);
        playerViews[SitPositionOnScreen.BOTTOM.ordinal()] = (FBTVplayerBigSymbolsView) findViewById(R.id.player_bottom_view);
        playerViews[SitPositionOnScreen.LEFT.ordinal()] = (FBTVplayerBigSymbolsView) findViewById(R.id.player_left_view);
        playerViews[SitPositionOnScreen.RIGHT.ordinal()] = (FBTVplayerBigSymbolsView) findViewById(R.id.player_right_view);
        // Each seat view is told which player it shows: top North, bottom South, left West, right
        // East.
        playerViews[SitPositionOnScreen.TOP.ordinal()].setPlayerCardinality(Constants.EnumPlayer.ePlayerNorth);
        playerViews[SitPositionOnScreen.BOTTOM.ordinal()].setPlayerCardinality(Constants.EnumPlayer.ePlayerSouth);
        playerViews[SitPositionOnScreen.LEFT.ordinal()].setPlayerCardinality(Constants.EnumPlayer.ePlayerWest);
        playerViews[SitPositionOnScreen.RIGHT.ordinal()].setPlayerCardinality(Constants.EnumPlayer.ePlayerEast);

        bidBox = (TabBidSequencesScrollable) findViewById(R.id.center_bid_box);
        centerCardsLayout = findViewById(R.id.center_cards_layout);
        // These ids are looked up inside centerCardsLayout, not the whole layout, so they must be
        // children of that container.
        centerCards[SitPositionOnScreen.TOP.ordinal()] = (CardViewBigSymbols) centerCardsLayout.findViewById(R.id.player_top_played_card);
        centerCards[SitPositionOnScreen.BOTTOM.ordinal()] = (CardViewBigSymbols) centerCardsLayout.findViewById(R.id.player_bottom_played_card);
        centerCards[SitPositionOnScreen.LEFT.ordinal()] = (CardViewBigSymbols) centerCardsLayout.findViewById(R.id.player_left_played_card);
        centerCards[SitPositionOnScreen.RIGHT.ordinal()] = (CardViewBigSymbols) centerCardsLayout.findViewById(R.id.player_right_played_card);

        infosTextView = (TextView)findViewById(R.id.infos_text);
    }

    @Override
    protected void onDealStateUpdated(GameState gameState) {
        // A "WAITING" live status overrides dealState: only the bid box is hidden and the center
        // cards keep whatever alpha they had.
        if ("WAITING".equals(gameState.liveStatus)){
            bidBox.hide();
        }else{
            // The switch has no default, so a dealState other than these four leaves both views
            // unchanged.
            switch (gameState.dealState) {

                case PENDING:
                    bidBox.hide();
                    // The center cards are faded through alpha rather than visibility, so their
                    // container keeps its space in the layout.
                    centerCardsLayout.setAlpha(0f);
                    break;
                case BID_AUCTION:
                    bidBox.show();
                    centerCardsLayout.setAlpha(0f);
                    break;
                case CARD_GAME:
                    bidBox.hide();
                    centerCardsLayout.setAlpha(1f);
                    break;
                case CLAIM:
                    bidBox.hide();
                    centerCardsLayout.setAlpha(1f);
                    break;

            }
        }
    }

    @Override
    protected void onVulnerabilityUpdated(Constants.EnumVulnerabilite vulnerability) {
        vulnAndDealIndex.setVulnerability(vulnerability);
        bidBox.setVulnerability(vulnerability);
    }

    @Override
    protected void onDistributionUpdated(CardList distribution) {
        // The full distribution goes to all four seat views, not just the one for a single player.
        for (FBTVplayerBigSymbolsView view : playerViews) {
            view.onDistribUpdated(distribution);
        }
    }//onDistributionUpdated

    @Override
    protected void cleanUnusedBidViews(GameState gameState) {
    }

    @Override
    protected void updatePlayerCardsInHand(Constants.EnumPlayer player, CardList cardsInHand, Constants.EnumCardColors[] colorsLines) {
        // The colorsLines argument is not used in this mode; only the hand is passed to the seat
        // view.
        FBTVplayerBigSymbolsView playerView = getPlayerViewForPosition(getSitPositionOnScreenForPlayer(player));
        playerView.setPlayerHand(cardsInHand);
    }

    @Override
    protected void onDealerUpdated(Constants.EnumPlayer dealer) {
        bidBox.setDealer(dealer);
        for (FBTVplayerBigSymbolsView view : playerViews) {
            view.setDealer(dealer);
        }
    }

    @Override
    protected void updatePlayerInfos(Constants.EnumPlayer player, Player playerInfos) {
        getPlayerViewForPosition(getSitPositionOnScreenForPlayer(player)).updatePlayerInfos(playerInfos);
    }

    @Override
    protected void updateCurrentPlayerArrow(Constants.EnumPlayer currentPlayer) {
        // no current player arrow in this mode
    }

    @Override
    protected void updateCenterCardViewState(boolean withAnim, CardList activeTrick, boolean isDummy, Constants.EnumPlayer dummy) {
        int index=0;
        // Animation is dropped whenever isDummy is true, even if withAnim is set.
        boolean useAnim = (!isDummy && withAnim);
        // Each card in the trick is routed to the center view of the player who played it.
        // Example: a three-card trick with useAnim true gets start delays of 0, 200 and 400 ms;
        // with useAnim false all three fade in at once.
        for (Card card : activeTrick) {
            CardViewBigSymbols cardView = getCenterCardViewForPlayer(card.player);
            // Resetting alpha to 0 first makes the fade replay even when the view already showed
            // this card.
            cardView.setAlpha(0f);
            cardView.setCard(card);
            // Raising each view in loop order leaves the last card of the trick drawn on top of
            // the earlier ones.
            cardView.bringToFront();
            cardView.animate()
                    .alpha(1f)
                    .setStartDelay(useAnim ? index*200l : 0);
            index++;
        }
    }

    @Override
    protected void updateCurrentRoomName(Table currentTable) {
        // no room name view in this mode
    }

    @Override
    protected void updateCardsWon(List<Card> cardsWon, boolean isDummy) {
        // A center view fades out only if it still holds this exact card; a view showing a
        // different card is left alone.
        for (Card card : cardsWon) {
            CardViewBigSymbols cardView = getCenterCardViewForPlayer(card.player );
            if (cardView.isCard(card)) {
                cardView.animate()
                        .alpha(0f)
                        .setStartDelay(0);
            }
        }
    }

    @Override
    protected void updatePlayerBids(Constants.EnumPlayer player, List<Bid> bids) {
        // The one bid box receives each player's bid list together with that player.
        bidBox.setBidsList(bids, player);
    }

    @Override
    protected void updateInfosTexts(String info) {
        // Null and empty text are treated alike: the text is cleared and the view set to GONE,
        // which also frees its space.
        if (info != null && !info.isEmpty()) {
            infosTextView.setText(info);
            infosTextView.setVisibility(VISIBLE);
        }else{
            infosTextView.setText("");
            infosTextView.setVisibility(GONE);
        }
    }

    @Override
    public void refreshImages() {
        // none in this mode
    }

    @Override
    protected void updateDealIndex(GameState gameState) {
        vulnAndDealIndex.setDealIndex(gameState.dealIndex);
    }

    @Override
    protected void updateContract(Contract contract, Constants.EnumPlayer player, Constants.EnumVulnerabilite vuln) {
        // none in this mode
    }

    @Override
    public void onDisplayPlayedCardSettingUpdated(boolean isActive) {
        for (FBTVplayerBigSymbolsView view : playerViews) {
            view.onDisplayPlayedCardSettingUpdated(isActive);
        }
    }

    /**
     * Seat-to-view lookup; the seat's ordinal must be below 4, the array length.
     */
    private FBTVplayerBigSymbolsView getPlayerViewForPosition(SitPositionOnScreen position) {
        return playerViews[position.ordinal()];
    }
    /**
     * Resolves a player to their seat first, then to the center card view for that seat.
     */
    private CardViewBigSymbols getCenterCardViewForPlayer(Constants.EnumPlayer player) {
        return getCenterCardViewForPosition(getSitPositionOnScreenForPlayer(player));
    }
    private CardViewBigSymbols getCenterCardViewForPosition(SitPositionOnScreen position) {
        return centerCards[position.ordinal()];
    }

    @Override
    public void requestShape(boolean flag) {

    }
}
