/*
 * One row per pair. result, gameId and nbPlayers are boxed and may be null, while rank, score,
 * nbTricks and resultType default to 0.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PairTournamentParticipant;

import java.io.Serializable;

public class PairTournamentParticipantDealRanking implements Serializable {
	
	public PairTournamentParticipant pair;
	public Double result;
	public int resultType;
	public int score;
	public int nbTricks;
	public String contract;
	public String declarer;
	public String lead;
	public Long gameId;
	public long rank;
	public Long nbPlayers;

}
