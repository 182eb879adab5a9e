/*
 * Serializable response whose only content is a player count held in nbrOfPlayers.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class WaitingPlayerResponse implements Serializable {

	public int nbrOfPlayers;
	public WaitingPlayerResponse(){
		;
	}
}
