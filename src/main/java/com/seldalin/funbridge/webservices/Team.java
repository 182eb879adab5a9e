/*
 * A data holder for a team in its division: its rank among divisionNbTeam teams, its points, its
 * trend and its members as TeamPlayer entries.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

/**
 * A team of the team championship: members, division and standing in it. divisionHistory holds
 * the past divisions as entries separated by ';'. trend is the projection and trendDivision the
 * division it leads to.
 */
public class Team implements Serializable {
    public String ID;
    public String name;
    public String description;
    public String countryCode;
    public String division;
    public int divisionNbTeam;
    public int rank;
    public int points;
    public int trend;
    public String trendDivision;
    public String divisionHistory;
    public List<TeamPlayer> players;
}
