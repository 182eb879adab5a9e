/*
 * Serializable response that wraps one GameView; its no-argument constructor leaves gameView null
 * until the field is filled.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.GameView;

import java.io.Serializable;

public class ViewGameForDealScoreAndContractResponse implements Serializable{

	private static final long	serialVersionUID = 2249515435905699969L;
	public GameView		gameView;
	
	public ViewGameForDealScoreAndContractResponse()
	{
		;
	}
}
