/*
 * Builds its two children in code, a name TextView above a horizontal row of cards, and keeps the
 * state that decides what they show. setPlayerCardinality must be called before onDistribUpdated
 * and setDealer, because the seat picks the cards and decides whether the dealer dot shows. Each
 * setter stores its value and redraws only the name or only the card row, and the card row is
 * rebuilt from scratch every time.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.CardList;
import com.seldalin.funbridge.webservices.funbridgetv.Player;

/**
 * One seat of the FunBridge TV table in big-symbol mode: the player's name (a dot marks the
 * dealer) over the seat's cards of the deal, one CardViewBigSymbols each. Cards still in hand are
 * shown normally; played ones are shown darkened while the "display played cards" setting is on,
 * else left out.
 */
public class FBTVplayerBigSymbolsView extends LinearLayout {

    private final TextView nameView;
    private final LinearLayout cardsLayout;
    private Constants.EnumPlayer cardinality = Constants.EnumPlayer.ePlayerUndefined;
    private Constants.EnumPlayer dealer = Constants.EnumPlayer.ePlayerUndefined;
    private String playerName = "";
    private final CardList seatCards = new CardList();
    /**
     * null means no hand has been given since the last deal, and every seat card then counts as
     * still held.
     */
    private CardList hand = null;
    private boolean displayPlayedCards = false;

    public FBTVplayerBigSymbolsView(Context context) {
        this(context, null);
    }

    public FBTVplayerBigSymbolsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FBTVplayerBigSymbolsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        cardsLayout = new LinearLayout(context);
        cardsLayout.setOrientation(HORIZONTAL);
        addView(nameView);
        addView(cardsLayout);
    }

    public void setPlayerCardinality(Constants.EnumPlayer player) {
        cardinality = player;
    }

    public void setDealer(Constants.EnumPlayer dealer) {
        this.dealer = dealer;
        updateName();
    }

    public void updatePlayerInfos(Player playerInfos) {
        playerName = playerInfos != null && playerInfos.name != null ? playerInfos.name : "";
        updateName();
    }

    /** Keeps this seat's cards out of the whole distribution; the hand is full again. */
    public void onDistribUpdated(CardList distribution) {
        seatCards.clear();
        if (distribution != null) {
            for (Card card : distribution) {
                if (card.player == cardinality) {
                    seatCards.add(card);
                }
            }
        }
        hand = null;
        // Resetting the hand shows the full deal until setPlayerHand is called.
        updateCards();
    }

    public void setPlayerHand(CardList cardsInHand) {
        hand = cardsInHand;
        updateCards();
    }

    public void onDisplayPlayedCardSettingUpdated(boolean isActive) {
        displayPlayedCards = isActive;
        updateCards();
    }

    private void updateName() {
        // Two undefined seats compare equal, so while neither the seat nor the dealer is set the
        // dot shows.
        nameView.setText(dealer == cardinality ? playerName + " \u2022" : playerName);
    }

    private void updateCards() {
        // All card views are dropped and recreated, so no view keeps state between updates.
        cardsLayout.removeAllViews();
        for (Card card : seatCards) {
            boolean inHand = isInHand(card);
            if (inHand || displayPlayedCards) {
                CardViewBigSymbols cardView = new CardViewBigSymbols(getContext(), card);
                // Cards reach here when still in hand or when played cards are displayed, so only
                // played cards end up darkened.
                cardView.setDarklighted(!inHand);
                cardsLayout.addView(cardView);
            }
        }
    }

    private boolean isInHand(Card card) {
        if (hand == null) {
            return true;
        }
        for (Card c : hand) {
            // Cards match on value and colour alone, so copies of the seat's cards in the hand
            // list still count as held.
            if (c.value == card.value && c.color == card.color) {
                return true;
            }
        }
        return false;
    }
}
