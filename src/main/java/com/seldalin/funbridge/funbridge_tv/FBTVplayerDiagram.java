/*
 * Builds the seat view in code and keeps it in sync with the seat's state. The constructor creates
 * a name TextView and one horizontal line per entry of SUITS. Call setPlayerCardinality first,
 * because onDistribUpdated filters by it and updateName compares it with the dealer.
 * setPlayerCardinality itself redraws nothing. onDistribUpdated fills seatCards and setPlayerHand
 * sets hand. Every card-related setter ends in updateCards, which rebuilds all suit lines and asks
 * isInHand whether each card is drawn opaque, faded or not at all.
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
 * One seat of the FunBridge TV table in diagram mode: the player's name (a dot marks the dealer)
 * over one line per suit (spades, hearts, diamonds, clubs) of the seat's cards, strongest first.
 * Cards still in hand are shown normally; played ones faded while the "display played cards"
 * setting is on, else left out.
 */
public class FBTVplayerDiagram extends LinearLayout {

    /**
     * Order of the suit lines from top to bottom; suitLines is indexed in step with this array.
     */
    private static final Constants.EnumCardColors[] SUITS = {
            Constants.EnumCardColors.eSpade, Constants.EnumCardColors.eHeart,
            Constants.EnumCardColors.eDiamond, Constants.EnumCardColors.eClub};

    private final TextView nameView;
    private final LinearLayout[] suitLines = new LinearLayout[SUITS.length];
    /**
     * Both start undefined, so until setPlayerCardinality or setDealer runs, updateName sees them
     * equal and shows the dealer dot.
     */
    private Constants.EnumPlayer cardinality = Constants.EnumPlayer.ePlayerUndefined;
    private Constants.EnumPlayer dealer = Constants.EnumPlayer.ePlayerUndefined;
    private String playerName = "";
    /**
     * Holds only this seat's cards, sorted by decreasing value; onDistribUpdated refills it in
     * place and never replaces it.
     */
    private final CardList seatCards = new CardList();
    /**
     * Null means no hand has been given for this deal, and isInHand then counts every seat card as
     * still held.
     */
    private CardList hand = null;
    private boolean displayPlayedCards = false;

    public FBTVplayerDiagram(Context context) {
        this(context, null);
    }

    public FBTVplayerDiagram(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FBTVplayerDiagram(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addView(nameView);
        for (int i = 0; i < SUITS.length; i++) {
            suitLines[i] = new LinearLayout(context);
            suitLines[i].setOrientation(HORIZONTAL);
            addView(suitLines[i]);
        }
    }

    public void setPlayerCardinality(Constants.EnumPlayer player) {
        cardinality = player;
    }

    public void setDealer(Constants.EnumPlayer dealer) {
        this.dealer = dealer;
        updateName();
    }

    public void updatePlayerInfos(Player playerInfos) {
        // A null player and a null name both give an empty name, so the text never reads "null".
        playerName = playerInfos != null && playerInfos.name != null ? playerInfos.name : "";
        updateName();
    }

    /** Keeps this seat's cards out of the whole distribution; the hand is full again. */
    public void onDistribUpdated(CardList distribution) {
        // Cleared first so a new distribution fully replaces the old one; a null distribution
        // leaves the seat with no cards.
        seatCards.clear();
        if (distribution != null) {
            for (Card card : distribution) {
                // Only cards whose player equals this seat are kept, so with the undefined default
                // cardinality only undefined cards would match.
                if (card.player == cardinality) {
                    seatCards.add(card);
                }
            }
        }
        // Sorting once here is enough: updateCards walks seatCards in order and only filters by
        // color, so each suit line keeps the strongest-first order.
        seatCards.sortByDecreasingValues();
        // A hand left over from the previous deal would mark this deal's cards as played, so it is
        // dropped until setPlayerHand sends the new one.
        hand = null;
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
        // Appends a space and a bullet to the name when this seat is the dealer.
        nameView.setText(dealer == cardinality ? playerName + " \u2022" : playerName);
    }

    private void updateCards() {
        for (int i = 0; i < SUITS.length; i++) {
            // Each refresh empties the line and creates fresh card views, so repeated calls never
            // duplicate cards.
            suitLines[i].removeAllViews();
            for (Card card : seatCards) {
                if (card.color != SUITS[i]) {
                    continue;
                }
                boolean inHand = isInHand(card);
                // A card outside the hand is drawn only while the setting is on, at 30% opacity.
                // For example, with hand {AS} and seat cards AS and KS, the spade line shows AS
                // opaque and KS faded, or only AS when the setting is off.
                if (inHand || displayPlayedCards) {
                    SimpleDesignCardView cardView = new SimpleDesignCardView(getContext());
                    cardView.setCard(card);
                    cardView.setAlpha(inHand ? 1f : 0.3f);
                    suitLines[i].addView(cardView);
                }
            }
        }
    }

    /**
     * Matches by value and color, not by reference, so the hand may hold different Card objects
     * for the same cards; this is a linear scan for each seat card.
     */
    private boolean isInHand(Card card) {
        if (hand == null) {
            return true;
        }
        for (Card c : hand) {
            if (c.value == card.value && c.color == card.color) {
                return true;
            }
        }
        return false;
    }
}
