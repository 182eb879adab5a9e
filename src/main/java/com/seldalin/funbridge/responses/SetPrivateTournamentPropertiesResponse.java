/*
 * Serializable response that carries the private tournament returned after its properties are set.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PrivateTournament;

import java.io.Serializable;

public class SetPrivateTournamentPropertiesResponse implements Serializable {

	public PrivateTournament tournament;
	
}
