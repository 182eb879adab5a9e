/*
 * Maps private tournaments by tournamentID in a static HashMap, where a tournament with a known ID
 * overwrites the previous one. CachePrivateTournamentsSummary.refresh feeds it, and
 * getTournamentsUpdated lets callers swap their copies for the cached ones.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.webservices.PrivateTournament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CachePrivateTournamentsList {

    private static Map<String, PrivateTournament> tournaments = new HashMap<String, PrivateTournament>();

    public static void updateTournament(PrivateTournament tournament) {
        tournaments.put(tournament.tournamentID, tournament);
    }

    public static void updateTournaments(List<PrivateTournament> tournaments) {
        for (PrivateTournament tournament : tournaments) {
            updateTournament(tournament);
        }
    }

    /**
     * The result follows HashMap iteration order, which is unspecified. propertiesID is the
     * receiver of equals, so it must not be null.
     */
    public static List<PrivateTournament> getTournamentListForPropertiesID(String propertiesID) {
        List<PrivateTournament> tournamentList = new ArrayList<PrivateTournament>();
        for (PrivateTournament tournament : tournaments.values()) {
            if (propertiesID.equals(tournament.properties.propertiesID)) {
                tournamentList.add(tournament);
            }
        }
        return tournamentList;
    }

    public static PrivateTournament getTournamentForID(String tournamentID) {
        return tournaments.get(tournamentID);
    }

    /**
     * For each input, returns the cached tournament when one exists; otherwise it caches the input
     * and returns it. Input order is kept: for [A, B] with only A cached, the result is [cached A,
     * B], and B is cached afterwards.
     */
    public static List<PrivateTournament> getTournamentsUpdated(List<PrivateTournament> privateTournaments) {
        List<PrivateTournament> tournamentList = new ArrayList<PrivateTournament>();
        for (PrivateTournament tournament : privateTournaments) {
            PrivateTournament tournUpdated = getTournamentForID(tournament.tournamentID);
            if (tournUpdated != null) {
                tournamentList.add(tournUpdated);
            } else {
                updateTournament(tournament);
                tournamentList.add(tournament);
            }
        }
        return tournamentList;
    }
    
    public static void clear(){
    	tournaments.clear();
    }
}
