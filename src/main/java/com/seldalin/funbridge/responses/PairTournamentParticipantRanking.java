/*
 * Ranking row for a pair. The boxed Double result and federationPoints can be null, whereas rank
 * is a primitive long.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PairTournamentParticipant;

import java.io.Serializable;

public class PairTournamentParticipantRanking implements Serializable {

	public PairTournamentParticipant pair;
	public Double result;
	public int resultType;
	public Double federationPoints;
	public long rank;

}
