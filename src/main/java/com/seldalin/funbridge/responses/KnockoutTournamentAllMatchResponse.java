/*
 * Bundles a Match list with a primitive tournament id and a name; the two boxed Long dates can be
 * null.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Match;

import java.io.Serializable;
import java.util.List;

public class KnockoutTournamentAllMatchResponse implements Serializable {

	public List<Match> matchList;
	public long tournamentId;
	public String name;

	public Long endDateCurrentRound;
	public Long startDateNextRound;

}
