/*
 * Serializable history between two duel players, ordered by status. It holds win, draw and loss
 * counts, dates, a trend list and a tournament ID.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class DuelHistory implements Serializable,Comparable<DuelHistory> {
    private static final long serialVersionUID = -6573747180976881902L;
    public String playerDuelIDstr = null;
    public long playerDuelID;
    public GamePlayer player1;
    public GamePlayer player2;
    public int status = 0;

    public long expirationDate=0;
    public long dateLastDuel;

    public int nbWinPlayer1 = 56;
    public int nbDraw=34;
    public int nbWinPlayer2=12;
    public int resetRequest;
    public List<String> trend;

    public String tourIDstr;

    public boolean dateToDisplay = true; // afficher ou non la date en ligne

    @Override
    public int compareTo(DuelHistory another) {
        // Sorting puts higher status first: comparing status 1 with status 3 gives 3 - 1 = 2, so
        // the status-1 entry goes after.
        return another.status - status;
    }
}
