/*
 * Sets the final contract of a deal in a GameState and moves the deal into card play.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.constants.Constants.EnumDealState;
import com.seldalin.funbridge.constants.Constants.EnumPlayer;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.models.Contract;
import com.seldalin.funbridge.utils.Utils;

public class ContractEvent extends TvGameEvent
{
    public int targetDealIndex;
    public Contract contract;
    public EnumPlayer currentPlayer;

	/**
	 * currentPlayer is computed once here as the player after the declarer; with no contract or an
	 * undefined declarer it stays undefined.
	 */
	public ContractEvent(int targetDealIndex, Contract contract)
	{
		this.targetDealIndex = -12345;
		this.currentPlayer = EnumPlayer.ePlayerUndefined;
		this.targetDealIndex = targetDealIndex;
		this.contract = contract;
		this.isNavigableBefore = true;
        if ((contract != null) && (contract.declarer!=null) && (EnumPlayer.ePlayerUndefined.equals(contract.declarer) == false))
            this.currentPlayer =Utils.getNextPlayerAfter(contract.declarer);
	}


	@Override
	public void applyOn(boolean isNewGame, String liveStatus, GameState gameState, boolean isReferee)
	{
        // Applies only when a real deal index equals the state's. CARD_GAME is set even when the
        // contract is null, while the contract and current player change only when a contract is
        // present.
        if ((this.targetDealIndex != -12345) && (this.targetDealIndex == gameState.dealIndex))
        {
            if (this.contract != null)
            {
                gameState.contract = this.contract;
                if (EnumPlayer.ePlayerUndefined.equals(this.currentPlayer) == false)
                    gameState.currentPlayer = this.currentPlayer;
            }
            gameState.dealState = EnumDealState.CARD_GAME;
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
