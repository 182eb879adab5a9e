/*
 * A data holder for a tour result line. rank is out of count and nbPlayedDeals out of nbDeals, as
 * in 7 of 12 deals played.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * Result of one team tour, for the team (player null or id 0) or for one of its players: deals
 * played, result (IMP), rank among count and points won.
 */
public class TourResult implements Serializable {
    public TeamPlayer player;
    public int nbPlayedDeals;
    public int nbDeals;
    public double result;
    public int rank;
    public int count;
    public int points;
}
