/*
 * Keeps the last team summary response in two independent slots: tournament type 38 selects the
 * interclub slot and every other type selects the default slot. refresh stores a response, clears
 * that slot's refresh flag and stamps the time. setHasToRefresh and clear mark slots stale, and
 * isDirty reports whether a new fetch is needed. The getters read fields of the stored response
 * and fall back to fixed defaults or null while a slot is empty. iAmCaptain and
 * getNbMaxTotalPlayersPerTeam read only the default slot.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.webservices.Period;
import com.seldalin.funbridge.webservices.TeamPlayer;
import com.seldalin.funbridge.webservices.Tour;

import java.util.List;

public class CacheTeamSummary {
    private static GetTeamSummaryResponse teamSummary = null;
    private static GetTeamSummaryResponse teamSummaryInterclub = null;
    public static boolean hasToRefresh =true;
    public static boolean hasToRefreshInterclub =true;
    /**
     * -1 means never refreshed, and it makes isDirty true even when the refresh flag is false.
     */
    public static long lastRefresh = -1;
    public static long lastRefreshInterclub = -1;

    public static long lastRefresh(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return lastRefreshInterclub;
        }
        return lastRefresh;
    }

    public static void setHasToRefresh(long tournamentTypeID) {
           if(tournamentTypeID == 38L){
             hasToRefreshInterclub = true;
           }else{
             hasToRefresh = true;
        }
    }

    public static boolean hasToRefresh(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return hasToRefreshInterclub;
        }
        return hasToRefresh;
    }
	
	/**
	 * Overwrites only the slot chosen by tournamentTypeID; the other slot's response, flag and
	 * timestamp stay as they were.
	 */
	public static void refresh(GetTeamSummaryResponse r, long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            teamSummaryInterclub = r;
            hasToRefreshInterclub =false;
            lastRefreshInterclub = System.currentTimeMillis();
        }else{
            teamSummary = r;
            hasToRefresh = false;
            lastRefresh = System.currentTimeMillis();
        }
	}

    public static void clear() {
        hasToRefresh = true;
        lastRefresh = -1;
        teamSummary = null;
        hasToRefreshInterclub = true;
        lastRefreshInterclub = -1;
        teamSummaryInterclub = null;
    }

    public static GetTeamSummaryResponse get(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return teamSummaryInterclub;
        }
        return teamSummary;
	}


    /**
     * A slot is dirty when it is flagged or when its last refresh is more than 10 minutes (600000
     * ms) old. For example, a refresh at 1,000,000 checked at 1,700,000 gives 700000 ms, so it is
     * dirty.
     */
    public static boolean isDirty(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return (hasToRefreshInterclub || (System.currentTimeMillis() - lastRefreshInterclub) > 10 * 60 * 1000);
        }else{
            return (hasToRefresh || (System.currentTimeMillis() - lastRefresh) > 10 * 60 * 1000);
        }
    }

    /**
     * True when the default slot's team lists a captain whose player ID matches the one in
     * CurrentSession's player info.
     */
    public static boolean iAmCaptain() {
        if (teamSummary != null && teamSummary.team != null) {
            for (TeamPlayer player : teamSummary.team.players) {
                if (player.captain && player.playerID == CurrentSession.getPlayerInfo().playerID) {
                    return true;
                }
            }
        }
        return false;
    }
	
	/**
	 * Falls back to 4 lead players while the chosen slot holds no summary.
	 */
	public static int getNbMaxTitulairesPerTeam(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return (teamSummaryInterclub!=null?teamSummaryInterclub.nbLeadPlayersPerTeam:4);
        }
        return (teamSummary!=null?teamSummary.nbLeadPlayersPerTeam:4);
	}

    /**
     * Substitutes are the total player limit minus the lead players, for example 6 - 4 = 2, which
     * is also the fallback when no summary is held.
     */
    public static int getNbMaxRemplacantsPerTeam(long tournamentTypeID) {
        if(tournamentTypeID == 38L) {
            return (teamSummaryInterclub != null ? teamSummaryInterclub.nbMaxPlayersPerTeam - teamSummaryInterclub.nbLeadPlayersPerTeam : 2);
        }
        return (teamSummary!=null?teamSummary.nbMaxPlayersPerTeam- teamSummary.nbLeadPlayersPerTeam:2);
    }

    /**
     * Reads only the default slot and falls back to 6.
     */
    public static int getNbMaxTotalPlayersPerTeam() {
        return (teamSummary == null ? 6 : teamSummary.nbMaxPlayersPerTeam);
    }

    /**
     * Falls back to 5 tours per period.
     */
    public static int getNbToursPerPeriod(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return (teamSummaryInterclub!=null?teamSummaryInterclub.nbTourPerPeriod:5);
        }
        return (teamSummary!=null?teamSummary.nbTourPerPeriod:5);

    }
	
	public static Period getCurrentPeriod(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return (teamSummaryInterclub!=null?teamSummaryInterclub.period:null);
        }
        return (teamSummary!=null?teamSummary.period:null);
	}

    public static String getMyTeamID(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return ((teamSummaryInterclub != null && teamSummaryInterclub.team!=null) ? teamSummaryInterclub.team.ID : null);
        }
        return ((teamSummary != null && teamSummary.team!=null) ? teamSummary.team.ID : null);
    }
	
	public static List<String> getListAvailablePeriodID(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return (teamSummaryInterclub!=null?teamSummaryInterclub.listAvailablePeriodID:null);
        }
        return (teamSummary!=null?teamSummary.listAvailablePeriodID:null);
	}
	
	/**
	 * True only when the chosen slot holds a summary that includes a team.
	 */
	public static boolean hasTeam(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return !(teamSummaryInterclub == null || teamSummaryInterclub.team == null) ;
        }
        return !(teamSummary == null || teamSummary.team == null) ;

	}

    /**
     * Returns null when the selected slot is empty.
     */
    public static Tour getCurrentTour(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            if (teamSummaryInterclub != null) {
                return teamSummaryInterclub.tour;
            }
        }else {
            if (teamSummary != null) {
                return teamSummary.tour;
            }
        }
        return null;
    }

    public static String getTeamChatroomID(long tournamentTypeID) {
        if(tournamentTypeID == 38L){
            return (teamSummaryInterclub!=null?teamSummaryInterclub.chatroomID:null);
        }
        return (teamSummary!=null?teamSummary.chatroomID:null);
    }
}
