/*
 * Holds the last private-tournament summary with a one-minute freshness rule, plus a separate map
 * of the player's own tournaments. refresh stores the summary, stamps the time and pushes its
 * tournaments into CachePrivateTournamentsList; updateTournament later swaps matching entries
 * inside summary.tournaments. The own-tournament map stays null until initMyPrivateTournaments
 * runs, and updateMyPrivateTournament throws before then. clear returns everything to the dirty
 * starting state.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.responses.GetPrivateTournamentsSummaryResponse;
import com.seldalin.funbridge.webservices.PrivateTournament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CachePrivateTournamentsSummary {

	private static GetPrivateTournamentsSummaryResponse summary = null;
	private static boolean hasToRefresh = true;
	public static long lastRefresh = -1;
	private static Map<String, PrivateTournament> myPrivateTournaments = null;

	public static GetPrivateTournamentsSummaryResponse get() {
		return summary;
	}

	public static void refresh(GetPrivateTournamentsSummaryResponse summary) {
		CachePrivateTournamentsSummary.summary = summary;
		hasToRefresh = false;
		lastRefresh = System.currentTimeMillis();
		CachePrivateTournamentsList.updateTournaments(summary.tournaments);
	}

	/**
	 * Dirty when flagged or when more than 60000 ms have passed since refresh. After a refresh at
	 * time t, it stays clean until t + 60001.
	 */
	public static boolean isDirty() {
		return (hasToRefresh || ((System.currentTimeMillis() - lastRefresh) > 60000));
	}

	public static void setHasToRefresh(boolean hasToRefresh) {
		CachePrivateTournamentsSummary.hasToRefresh = hasToRefresh;
	}

	/**
	 * Without a summary the limit counts as reached, so creation stays blocked; otherwise the
	 * limit is 3 tournaments.
	 */
	public static boolean hasReachedMaxNumberOfTournament() {
		if (summary == null) {
			return true;
		}
		return summary.nbPlayerTournaments >= 3;
	}

	public static boolean isAllowedToCreateTournaments() {
		if (summary == null) {
			return false;
		}
		return summary.tournamentCreationAllowed;
	}

	/**
	 * Returns -1 when there is no summary yet.
	 */
	public static int getNumberOfTournamentsCreated() {
		if (summary == null) {
			return -1;
		}
		return summary.nbPlayerTournaments;
	}

	public static void updateTournament(PrivateTournament tournament) {
		if (summary == null || summary.tournaments == null || tournament == null) {
			return;
		}
		// Keeps the index of the last ID match, removes that entry and inserts the new object at
		// the same index, so list order is kept. With no match the list is left unchanged.
		synchronized (CachePrivateTournamentsSummary.summary) {
			int i = 0;
			PrivateTournament tournUpdate = null;
			int position = 0;
			for (PrivateTournament t : CachePrivateTournamentsSummary.summary.tournaments) {
				if (t.tournamentID.equals(tournament.tournamentID)) {
					tournUpdate = t;
					position = i;
				}
				i++;
			}
			if (tournUpdate != null) {
				CachePrivateTournamentsSummary.summary.tournaments.remove(tournUpdate);
				CachePrivateTournamentsSummary.summary.tournaments.add(position, tournament);
			}
		}
	}

	public static void updateTournaments(List<PrivateTournament> tournaments) {
		for (PrivateTournament tournament : tournaments) {
			updateTournament(tournament);
		}
	}

	/**
	 * Creates the map on the first call, then adds or overwrites entries by ID; entries missing
	 * from list stay in the map.
	 */
	public static void initMyPrivateTournaments(List<PrivateTournament> list) {
		if (myPrivateTournaments == null) {
			myPrivateTournaments = new HashMap<String, PrivateTournament>();
		}
		for (PrivateTournament tournament : list) {
			myPrivateTournaments.put(tournament.tournamentID, tournament);
		}
	}

	/**
	 * Returns a new list in HashMap order on each call, or null before initialization.
	 */
	public static List<PrivateTournament> getMyPrivateTournaments() {
		if (myPrivateTournaments == null) {
			return null;
		}
		return new ArrayList<PrivateTournament>(myPrivateTournaments.values());
	}

	public static void updateMyPrivateTournament(PrivateTournament tournament) throws CacheNotInitializeException {
		if (myPrivateTournaments == null) {
			throw new CacheNotInitializeException("the cache of user's tournaments is not initialize, so the data can't be updated");
		}
		myPrivateTournaments.put(tournament.tournamentID, tournament);
	}

	public static void clear() {
		summary = null;
		if (myPrivateTournaments != null) {
			myPrivateTournaments.clear();
			myPrivateTournaments = null;
		}
		hasToRefresh = true;
		lastRefresh = -1;
	}
}
