/*
 * Carries one int, nbCredit, which reads 0 when never set.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class LeaveTournamentResponse implements Serializable {

	private static final long serialVersionUID = -6909553101191831063L;
	
	public int nbCredit;
}
