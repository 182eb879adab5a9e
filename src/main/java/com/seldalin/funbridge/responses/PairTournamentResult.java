/*
 * Holds PairTournamentParticipantRanking items with a long totalSize and an int offset.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;
import java.util.List;

public class PairTournamentResult implements Serializable {

	public long totalSize;
	public int offset;
	public List<PairTournamentParticipantRanking> items;
}
