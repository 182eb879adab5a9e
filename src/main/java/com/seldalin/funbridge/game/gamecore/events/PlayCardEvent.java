/*
 * Moves one played card from its owner's hand in a GameState to the center and advances the turn
 * within a trick.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.constants.Constants.EnumPlayer;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.utils.Utils;

import java.util.List;

public class PlayCardEvent extends TvGameEvent
{
	public Card cardPlayed;
	private int step;
    private int targetDealIndex;

	public PlayCardEvent(Card c, int step, int targetDealIndex)
	{
		this.cardPlayed = c;
		this.step = step;
        this.targetDealIndex = targetDealIndex;
	}

	@Override
	public void applyOn(boolean isNewGame, String liveStatus, GameState gameState, boolean isReferee)
	{
        if (gameState.dealIndex == this.targetDealIndex)
        {
            if ((this.cardPlayed == null) || (this.cardPlayed.player == null))
                return;

            // The hand's copy is found by its text and removed, but the event's own card object is
            // the one placed in the center. If the card is not in the hand, nothing moves, though
            // the turn still advances.
            List<Card> hand = gameState.getHandForPlayer(this.cardPlayed.player);
            if (hand != null)
            {
                Card card = gameState.findCardInHand(this.cardPlayed.getOldString(), hand);
                if (card != null)
                {
                    hand.remove(card);
                    card.isFront = true;
                    this.cardPlayed.isFront = true;
                    gameState.centerCards.add(this.cardPlayed);
                }
            }
            EnumPlayer nextPlayer = Utils.getNextPlayerAfter(this.cardPlayed.player);
            // The turn stays put once the center holds four cards. Example: after the third card
            // the size is 3 and the next player takes over; after the fourth it is 4 and
            // currentPlayer is left unchanged.
            if ((nextPlayer!= null) && (nextPlayer.equals(EnumPlayer.ePlayerUndefined)==false))
                if (gameState.centerCards.size() < 4)
                    gameState.currentPlayer = nextPlayer;
        }
	}

    public String toJsonStr() {
        return Utils.toJsonStr(this);
    }
}
