/*
 * A data holder for a history entry, with a start check against a time the caller passes in.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

/**
 * A tournament in the player's history: when, how far the player went (ids of the deals played),
 * rank and result. name is the timezone name for daily tournaments. tournamentID "empty list"
 * marks the placeholder line of an empty history. masterPoints is -2 while the federation points
 * are being computed.
 */
public class TournamentArchive implements Serializable {
    /**
     * A String, so the marker of an empty history can live in the id field itself.
     */
    public String tournamentID;
    public long categoryID;
    public String name;
    public String type;
    public long date;
    public boolean finished;
    public boolean favorite;
    public int countDeal;
    public List<String> listPlayedDeals;
    public int nbPlayers;
    public int rank;
    public int resultType;
    public double result;
    public double masterPoints;
    public int nbUnreadMessages;
    public String periodID;
    public String teamPeriodID;
    public int tourID;
    public int teamPoints;

    /** Started when its date is not after compareDate. */
    public boolean isStarted(long compareDate) {
        // The caller chooses the reference time, and the date itself already counts as started:
        // date 500 with compareDate 500 gives true, and with 499 gives false.
        return date <= compareDate;
    }
}
