/*
 * Serializable knockout bracket: lists of matches in a map keyed by Integer, the round count, a
 * podium list and totalSize and offset paging counts.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Match;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GetKnockoutTournamentTreeResponse implements Serializable {
    public Map<Integer,List<Match>> matchesMap;
    public int nbRounds;
    public List<KnockoutTournamentRankingPlayer> podium;
    public int totalSize;
    public int offset;
}
