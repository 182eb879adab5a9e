/*
 * Serializable response returning the PrivateTournament held in its tournament field.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PrivateTournament;

import java.io.Serializable;

public class CreatePrivateTournamentPropertiesResponse implements Serializable {

	public PrivateTournament tournament;

}
