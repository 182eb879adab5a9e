/*
 * Holds PairTournamentParticipantDealRanking rows with a long totalSize and int offset, board and
 * totalBoard counters.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;
import java.util.List;

public class PairTournamentDealResult implements Serializable {

	public long totalSize;
	public int offset;
	public int board;
	public int totalBoard;
	public List<PairTournamentParticipantDealRanking> items;
}
