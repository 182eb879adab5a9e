/*
 * Writes the final contract and result of a deal into a GameState.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.game.gamecore.DealFinalResult;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.models.Contract;

public class DealScoreEvent extends TvGameEvent
{
    public int targetDealIndex;
    public Contract contract;
    public DealFinalResult dealResult;

	public DealScoreEvent(int targetDealIndex, Contract contract, DealFinalResult result)
	{
		this.targetDealIndex = -12345;
		this.targetDealIndex = targetDealIndex;
		this.contract = contract;
		this.dealResult = result;
	}

	@Override
	public void applyOn(boolean isNewGame, String liveStatus, GameState gameState, boolean isReferee)
	{
		// Only equality with dealIndex is tested. On a match both fields are overwritten, null
		// values included.
		if (this.targetDealIndex == gameState.dealIndex)
		{
			gameState.contract = this.contract;
			gameState.dealResult = this.dealResult;
		}
	}
	
    @Override
    public int getTargetDealIndex() {
    	return this.targetDealIndex;
    }

    public String toJsonStr() {
        return null;
    }
}
