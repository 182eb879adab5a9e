/*
 * Marks a GameState as being refereed, but only when applied with isReferee true; this event never
 * clears the flag, resetDeal does.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.utils.Utils;

public class RefereeingEvent extends TvGameEvent
{
	public RefereeingEvent() {

	}

	@Override
	public void applyOn(boolean isNewGame, String liveStatus, GameState gameState, boolean isReferee)
	{
		if (isReferee)
			gameState.refereeing = true;
	}

    public String toJsonStr() {
        return Utils.toJsonStr(this);
    }
}
