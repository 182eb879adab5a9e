/*
 * Static cache of one archives response plus a refresh flag; clear() sets the flag and drops the
 * response.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.responses.GetTournamentArchivesResponse;

public class CacheArchives {
    public static boolean hasToRefresh = true;
    public static GetTournamentArchivesResponse gtarTdj;

    public static void clear() {
        hasToRefresh = true;
        gtarTdj = null;
    }
}
