/*
 * Keeps one cached federation summary per FEDERATION value in a static map built lazily by init().
 * Each public method except clear() calls init() when the map is null, so clear() just drops the
 * map and the next call rebuilds it with fresh entries marked dirty. Callers check isCacheDirty,
 * store a fetched summary with refreshCache and read it back with getSummary; setHasToRefresh and
 * setHasToRefreshAll mark entries stale.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.responses.GetFederationSummaryResponse;

import java.util.HashMap;
import java.util.Map;

public class CacheInfosTournoisFederations {

    private static Map<FEDERATION,FedeCache> fedeCaches;

    private static void init() {
        fedeCaches = new HashMap<>();
        for(FEDERATION f : FEDERATION.values()) {
            fedeCaches.put(f,new FedeCache());
        }
    }

    public static void clear() {
        fedeCaches = null;
    }

    private static class FedeCache {
        private boolean hasToRefresh = true;
        private long lastRefresh = -1;
        private GetFederationSummaryResponse summary = null;

        public void refresh(GetFederationSummaryResponse response) {
            summary = response;
            hasToRefresh = false;
            lastRefresh = System.currentTimeMillis();
        }

        public GetFederationSummaryResponse getSummary() {
            return summary;
        }

        public boolean hasToRefresh() {
            return hasToRefresh;
        }

        public void setHasToRefresh(boolean toRefresh) {
            hasToRefresh = toRefresh;
        }
    }


    public static boolean isCacheDirty(FEDERATION federation) {
        if(fedeCaches==null) init();
        FedeCache fc = fedeCaches.get(federation);
        // init() fills every enum value, so only a null federation lands here, and it counts as
        // dirty.
        if(fc==null) return true;
        if(fc.hasToRefresh()) return true;
        // A summary older than 5,000,000 ms, about 83 minutes, is dirty even if the flag is clear.
        return (System.currentTimeMillis() - fc.lastRefresh > 5000000);
    }

    public static void setHasToRefresh(FEDERATION federation) {
        if(fedeCaches==null) init();
        FedeCache fc = fedeCaches.get(federation);
        fc.hasToRefresh = true;
    }

    public static void setHasToRefreshAll() {
        if(fedeCaches==null) init();
        for(FedeCache fc : fedeCaches.values()) {
            fc.setHasToRefresh(true);
        }
    }

    public static void refreshCache(FEDERATION federation,GetFederationSummaryResponse response) {
        if(fedeCaches==null) init();
        FedeCache fc = fedeCaches.get(federation);
        fc.refresh(response);
    }

    public static GetFederationSummaryResponse getSummary(FEDERATION federation) {
        if(fedeCaches==null) init();
        FedeCache fc = fedeCaches.get(federation);
        return fc.getSummary();
    }

}
