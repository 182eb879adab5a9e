/*
 * A data holder for a tournament, with one time check against the session's server clock.
 */
package com.seldalin.funbridge.webservices;

import com.seldalin.funbridge.cache.CurrentSession;

import java.io.Serializable;
import java.util.List;

/**
 * A tournament as the server describes it to the player: category, deals (ids in order), result
 * type (1 MP, 2 IMP), dates in milliseconds and the player's own ranking line.
 * type is a free label such as "instant"; tourType a numeric subtype.
 */
public class Tournament implements Serializable {
    public String tourIDstr;
    public long categoryID;
    public String name;
    public String type;
    public int tourType;
    public int resultType;
    public int countDeal;
    public int currentDealIndex;
    public String[] arrayDealIDstr;
    public List<String> playerDeals;
    public long beginDate;
    public long endDate;
    public int nbTotalPlayer;
    public int cost;
    public ResultTournamentPlayer resultPlayer;
    public TournamentSettings settings;

    /** True once the end date has passed on the server's clock. */
    public boolean isOver() {
        // The comparison is strict: endDate 1000 against a server time of 1000 is not over yet,
        // and against 1001 it is. The check reads CurrentSession.getServerTime(), not the device
        // clock.
        return endDate < CurrentSession.getServerTime();
    }
}
