/*
 * Holds the latest timezone-tournament and archive responses in static fields; refresh stores one
 * response, stamps the time and clears the refresh flag, while clear drops both and raises it
 * again.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.responses.GetTimezoneTournamentsResponse;
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse;

public class CacheInfosTdj {

	public static boolean hasToRefresh = true;

	public static GetTimezoneTournamentsResponse gttr = null;
	
	public static GetTournamentArchivesResponse archives = null;

	/**
	 * Set to System.currentTimeMillis() by refresh and -1 before that; clear leaves it unchanged.
	 */
	public static long lastRefresh = -1;
	
	public static void refresh(GetTimezoneTournamentsResponse response) {
		gttr = response;
		lastRefresh = System.currentTimeMillis();
		hasToRefresh = false;
    }
	
	public static void clear(){
		hasToRefresh = true;
		gttr = null;
		archives = null;
	}
}
