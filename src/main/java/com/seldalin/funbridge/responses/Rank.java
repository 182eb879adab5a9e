/*
 * A set of int counters plus two boxed Doubles, result and thresholdResultQualified. Unlike the
 * ints, which read 0, the Doubles can be null when absent.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class Rank implements Serializable {
    public int rank;
    public int nbPlayers;
    public Double result;
    public Double thresholdResultQualified;
    public int nbTourToFinish;
    public int nbTourToBeRanked;
    public int nbFinishedTournaments;
    public int nbTotalTournaments;
    public int nbAvailableTournaments;
    public int nbFriends;
}
