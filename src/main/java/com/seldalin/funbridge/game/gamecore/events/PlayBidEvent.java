/*
 * Adds one bid to the auction of a GameState and passes the turn to the next player.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.constants.Constants.EnumPlayer;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.utils.Utils;

public class PlayBidEvent extends TvGameEvent
{
	public Bid bidPlayed;
	private int step;
    public int targetDealIndex;

	public PlayBidEvent(Bid bid, int step, int targetDealIndex)
	{
		this.targetDealIndex = -12345;
		this.bidPlayed = bid;
		this.step = step;
		this.targetDealIndex = targetDealIndex;
	}

	@Override
	public void applyOn(boolean isNewGame, String liveStatus, GameState gameState, boolean isReferee)
	{
        // For a new game the deal index is not checked; otherwise the bid applies only to the
        // matching deal.
        if (isNewGame || (gameState.dealIndex == this.targetDealIndex))
        {
            // The bid leaves the available list and joins its bidder's list; if its player is none
            // of the four seats, it is put back into availableBids.
            gameState.availableBids.remove(this.bidPlayed);
            switch (this.bidPlayed.player)
            {
                case ePlayerEast:
                    gameState.eastBids.add(this.bidPlayed);
                    break;
                case ePlayerNorth:
                    gameState.northBids.add(this.bidPlayed);
                    break;
                case ePlayerSouth:
                    gameState.southBids.add(this.bidPlayed);
                    break;
                case ePlayerWest:
                    gameState.westBids.add(this.bidPlayed);
                    break;
                default:
                    gameState.availableBids.add(this.bidPlayed);
                    break;
            }

            // The turn moves only when the player after the bidder is defined.
            EnumPlayer nextPlayer = Utils.getNextPlayerAfter(this.bidPlayed.player);
            if ((nextPlayer != null) && (nextPlayer.equals(EnumPlayer.ePlayerUndefined) == false))
                gameState.currentPlayer = nextPlayer;
        }
	}

    public String toJsonStr() {
        return Utils.toJsonStr(this);
    }

    public int getTargetDealIndex()
    {
        return this.targetDealIndex;
    }

}
