/*
 * Records a claim of a number of tricks by one player and credits those tricks to the claimer's
 * side.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.constants.Constants.EnumDealState;
import com.seldalin.funbridge.constants.Constants.EnumPlayer;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.utils.Utils;

import java.io.Serializable;

public class ClaimEvent extends TvGameEvent implements Serializable
{
	public EnumPlayer claimer;
	public int nbTricksClaimed;
	private int step;

	public ClaimEvent(EnumPlayer player, int nbTricks, int step)
	{
		this.claimer = player;
		this.nbTricksClaimed = nbTricks;
		this.step = step;
		this.isNavigable = false;
	}

	@Override
	public void applyOn(boolean isNewGame, String liveStatus, GameState gameState, boolean isReferee)
	{
		// Applied without any deal index check. Example: NS at 5 tricks and South claiming 3 gives
		// nbTricksWonNS 8; an East or West claim adds to nbTricksWonEW instead.
		gameState.dealState = EnumDealState.CLAIM;
		gameState.playerWhoClaim = this.claimer;
		gameState.nbTricksClaimed = this.nbTricksClaimed;
		switch (this.claimer)
		{
		case ePlayerEast:
		case ePlayerWest:
			gameState.nbTricksWonEW += this.nbTricksClaimed;
			break;
		case ePlayerNorth:
		case ePlayerSouth:
			gameState.nbTricksWonNS += this.nbTricksClaimed;
			break;
		}
	}

    public String toJsonStr() {
        return Utils.toJsonStr(this);
    }

}
