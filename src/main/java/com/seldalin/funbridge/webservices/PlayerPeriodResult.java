/*
 * A player's rank and result in one series period, ordered ascending by period start.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class PlayerPeriodResult implements Serializable, Comparable<PlayerPeriodResult> {

    private static final long serialVersionUID = 357840038111102915L;
    public long periodeStart;
    public String serie;
    public int rank;
    public double result;
    public int nbPlayer;

    @Override
    public int compareTo(PlayerPeriodResult another) {
        // Long.compare orders the timestamps without the overflow that subtracting two longs and
        // narrowing to int could cause.
        return Long.compare(this.periodeStart, another.periodeStart);
    }
}
