/*
 * A data holder that bundles a game's state: status, counters, feature flags, ad info, an optional
 * end timer, and the nested Tournament, TableGame and current GameDeal.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * A game in progress: its tournament, the table (players on each seat) and the current deal, with
 * the table's state. endTimer is the end date (milliseconds) of a timed round, null when untimed.
 */
public class TableTournament implements Serializable {
    public String gameIDstr;
    public TableStatus status;
    public int nbPlayedDeals;
    public int conventionProfil;
    public boolean replayEnabled;
    public boolean videoChatEnabled;
    public AdInfo adInfo;
    /**
     * A boxed Long, so null is a possible value, unlike the primitive counters above.
     */
    public Long endTimer;
    public Tournament tournament;
    public TableGame table;
    public GameDeal currentDeal;
}
