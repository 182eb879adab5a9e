/*
 * A data holder for a team's line in the ranking: rank, points and trend, with the team's id, name
 * and country.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * One line of the team ranking; rank 0 or less when not ranked.
 */
public class TeamResult implements Serializable {
    public String teamID;
    public String name;
    public String countryCode;
    public int rank;
    public int points;
    public int trend;
}
