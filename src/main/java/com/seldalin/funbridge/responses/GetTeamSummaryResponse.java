/*
 * Plain field holder filled by name from JSON. It is Serializable so it can travel in a Bundle,
 * which works only if Team, Period, Tour and the list are serializable too. Check the two dates
 * against 0 before using them as times.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Period;
import com.seldalin.funbridge.webservices.Team;
import com.seldalin.funbridge.webservices.Tour;

import java.io.Serializable;
import java.util.List;

/**
 * The player's situation in the team championship (or interclubs): the team, the current period
 * and tour, dates of the next period and tour (milliseconds, 0 or less when none), team size
 * rules, counters for the badges and the team chatroom.
 */
public class GetTeamSummaryResponse implements Serializable {
    public Team team;
    public boolean championshipStarted;
    public Period period;
    public Tour tour;
    public List<String> listAvailablePeriodID;
    public long dateNextPeriod;
    public long dateNextTour;
    public int nbTourPerPeriod;
    public int nbLeadPlayersPerTeam;
    public int nbMaxPlayersPerTeam;
    public int nbTeams;
    public int nbRequests;
    public int nbMessages;
    public String chatroomID;
    public String rulesURL;
}
