/*
 * Ranking row that joins a GamePlayer with int gain, round and rank, plus a status that stays null
 * unless set.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.GamePlayer;

import java.io.Serializable;

public class KnockoutTournamentRankingPlayer implements Serializable {

	public GamePlayer player;
	public int gain;
	public int roundNumber;
	public int rank;
	public KnockoutRankingStatus status;
}
