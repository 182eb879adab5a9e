/*
 * Holds one process-wide copy of the live events and matches response in static fields, plus a
 * dirty check that callers use to decide whether to fetch again. The copy counts as stale when it
 * is absent, when setHasToRefreshEventSummary has flagged it, or when more than 60000 units of
 * CurrentSession.getServerTime() have passed since updateLiveEventsSummary stored it. clear resets
 * all three fields together.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.responses.funbridgetv.GetLiveEventsAndMatchesResponse;

public class CacheFunbridgeTv {
    private static GetLiveEventsAndMatchesResponse eventsSummary = null;

    private static boolean hasToRefreshEventSummary = true;
    private static long lastRefreshEventsSummary = -1;

    public static GetLiveEventsAndMatchesResponse get(){
        return eventsSummary;
    }

    public static void updateLiveEventsSummary(GetLiveEventsAndMatchesResponse response){
        eventsSummary = response;
        hasToRefreshEventSummary = false;
        lastRefreshEventsSummary = CurrentSession.getServerTime();
    }
    public static void setHasToRefreshEventSummary(){
        hasToRefreshEventSummary = true;
    }
    public static boolean isEventsSummaryDirty(){
        return (eventsSummary == null || hasToRefreshEventSummary || (CurrentSession.getServerTime() - lastRefreshEventsSummary) > 60000);
    }
    public static void clear(){
        eventsSummary = null;
        hasToRefreshEventSummary = true;
        lastRefreshEventsSummary = -1;
    }
}
