/*
 * Boolean result plus int credit and nbPlayersRegistered counters, all false or zero by default.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class RegisterTournamentFederationResponse implements Serializable {

	public boolean result;
	public int credit;
	public int nbPlayersRegistered;
}
