/*
 * Serializable match between two teams in a contest, with its tables, round and live status.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;
import java.util.List;

public class Match implements Serializable {
    public String id;
    public long startDate;
    public long endDate;
    public Team teamHome;
    public Team teamAway;
    public List<Table> tables;
    public Contest contest;
    public String roundName;
    public String liveStatus;

    /**
     * Returns the first non-null table whose tableID equals the given id, or null when match is
     * null or no table matches.
     */
    public static Table extractTableFromMatch(Match match, String tableID) {
        if (match == null) return null;
        for (Table table : match.tables) {
            if ((table != null) && tableID.equals(table.tableID)) {
                return table;
            }
        }
        return null;
    }
}
