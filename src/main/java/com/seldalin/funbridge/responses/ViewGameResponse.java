/*
 * Serializable response that wraps one GameView and has an empty no-argument constructor.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.GameView;

import java.io.Serializable;

public class ViewGameResponse implements Serializable{
	private static final long	serialVersionUID = 1480486963164175296L;
	public GameView		gameView;
	
	public ViewGameResponse(){
		;
	}
}
