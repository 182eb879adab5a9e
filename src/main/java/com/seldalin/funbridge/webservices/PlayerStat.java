/*
 * Player statistics: best series reached with its rank and period bounds, deals played, and duels
 * played, won, lost and drawn.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class PlayerStat  implements Serializable {
    private static final long serialVersionUID = -6755082638049184494L;
    public String serieBest;
    public int serieBestRank;
    public long serieBestPeriodStart;
    public long serieBestPeriodEnd;
    public int nbDealPlayed;
    public int nbDuelPlayed;
    public int nbDuelWin;
    public int nbDuelLost;
    public int nbDuelDraw;
}
