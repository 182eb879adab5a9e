/*
 * A data holder for one player's standing in a series. historic is one delimited string, not a
 * list, so it must be split on ';' to reach each period.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * A player's standing in the series of the current period. rank -1 when not ranked; trend is the
 * projection (negative down, 0 stay, positive up). historic lists past periods as "serie-count"
 * entries separated by ';'.
 */
public class SerieStatus implements Serializable {
    public String serie;
    public int rank;
    public double result;
    public int nbTournamentPlayed;
    public int nbPlayerInSerie;
    public int trend;
    public String historic;
}
