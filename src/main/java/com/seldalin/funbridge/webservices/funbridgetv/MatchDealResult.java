/*
 * Serializable per-match outcome of a deal: both teams, their float results and each table's
 * result.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;
import java.util.List;

public class MatchDealResult implements Serializable {
    public String matchID;
    public List<TableDealResult> tablesDealResult;
    public Team teamHome;
    public Team teamAway;
    public float resultHome;
    public float resultAway;
}
