/*
 * Serializable description of one knockout tournament and the player's state in it. Two helpers
 * compare dates against CurrentSession.getServerTime(), so their answers change over time and
 * depend on that clock. The third normalizes colorCTA to a '#'-prefixed string.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.webservices.Match;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.io.Serializable;
import java.util.List;

public class GetKnockoutSummaryResponse implements Serializable {

    public String name;
    public String presentation;
    public String seriesRequired;
    public String subscriptionPlanRequired;
    public int cost;
    public String imageURL;
    public int nbRound;
    public int roundDuration;
    public int nbDealPerRound;
    public String prizeText;
    public String bountyText;
    public List<KnockoutTournamentReward> prizes;
    public List<KnockoutTournamentReward> bounty;
    public List<String> rewards;
    public List<String> colorsHeader;
    public long startDate;
    public long maxRegistrationDate;
    public long tournamentId;
    public boolean finished;
    public Integer eliminationRound;
    public int nbRegisteredPlayers;
    public Match currentMatch;
    public Match nextMatch;
    public boolean registered;
    public boolean free;
    public String colorCTA;
    public String tournamentUrl;
    public long id;
    public List<PlayerLight> registeredFriends;
    public int nbRegisteredFriends;
    public int wonDiamonds;
    public String format;


    /**
     * Inclusive test: with startDate 1000, a server time of 1000 already counts as started.
     */
    public boolean isStarted() {
        return (startDate <= CurrentSession.getServerTime());
    }

    /**
     * Strict test: at exactly maxRegistrationDate this is still false, and it turns true only
     * after that time.
     */
    public boolean maxRegistrationDateExceeds() {
        return (maxRegistrationDate < CurrentSession.getServerTime());
    }

    /**
     * Null or "" gives null; otherwise it returns the trimmed value with one leading '#'. For
     * example, " FF0000 " becomes "#FF0000" and "#abc" stays "#abc". An all-space string is not
     * "", so it yields "#".
     */
    public String getColorCTA(){
        if(colorCTA == null || colorCTA.equals("")){
            return null;
        }
        else if(colorCTA.trim().startsWith("#")){
            return colorCTA.trim();
        }
        return "#"+colorCTA.trim();
    }
}
