/*
 * Sets whose turn it is in a GameState unconditionally: there is no deal index check, and a null
 * player is written through as null.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.constants.Constants.EnumPlayer;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.utils.Utils;

public class CurrentPlayerEvent extends TvGameEvent
{
    private EnumPlayer currentPlayer;

	public CurrentPlayerEvent(EnumPlayer currentPlayer)
	{
		this.currentPlayer = currentPlayer;
	}

	@Override
	public void applyOn(boolean isNewGame, String liveStatus, GameState gameState, boolean isReferee)
	{
		gameState.currentPlayer = this.currentPlayer;
	}
    public String toJsonStr() {
        return Utils.toJsonStr(this);
    }

}
