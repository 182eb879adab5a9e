/*
 * Serializable summary of one competition for a player. It holds display assets and rule links,
 * cost and credit, start and end times, tournament progress counts, the result and its
 * qualification threshold, ranking, registration and payment flags, and the qualifier and final
 * ranks.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Tournament;

import java.io.Serializable;

public class GetIOBCSummaryResponse implements Serializable {
    public Boolean backgroundPattern;
    public String backgroundImageUrl;
    public String rulesDescription;
    public String rulesURL;
    public String prizesURL;
    public int credit;
    public int cost;
    public String status;
    /**
     * The boxed Long and Double fields (dates, result, threshold) can be null, unlike the
     * primitive counters, which default to 0.
     */
    public Long startDate;
    public Long endDate;
    public String rankingDisplay;
    public int nbTourToBeRanked;
    public int nbTourToFinish;
    public Double result;
    public Double thresholdResultQualified;
    public int nbAvailableTournaments;
    public boolean qualified;
    public int nbFinishedTournaments;
    public int nbTotalTournaments;
    public Tournament tournament;
    public boolean useDiamonds = false;
    public boolean usePremium = false;
    public boolean useDeals = false;
    public boolean registered = false;
    public int rank;
    public int nbPlayers;
    public Participants participants;
    /**
     * The explicit null matches the field default, so both ranks stay null until assigned.
     */
    public Rank qualifierRank = null;
    public Rank finalRank = null;
}
