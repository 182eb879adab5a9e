/*
 * A data holder for the series screen's content: standing, thresholds, the current period's
 * bounds, the tournament in progress and a ranking extract.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

/**
 * The player's series for the current period: standing, the result thresholds for going down or
 * up, the tournament in progress, an extract of the ranking around the player (playerOffset is
 * the player's position in the full ranking) and the texts shown on the series screen.
 */
public class SerieSummary implements Serializable {
    public String playerSerie;
    public String previousPlayerSerie;
    public int rank;
    public int nbPlayerSerie;
    public double resultPlayer;
    public int nbTournamentPlayed;
    public int trend;
    public String trendSerie;
    public String trendText;
    public double thresholdResultDown;
    public double thresholdResultUp;
    /**
     * The period bounds are longs, like the other date fields of these classes.
     */
    public long datePeriodStart;
    public long datePeriodEnd;
    public Tournament currentTournament;
    public List<RankingSeriePlayer> rankingExtract;
    public int playerOffset;
    public String bonusText;
    public String bonusDescriptionText;
}
