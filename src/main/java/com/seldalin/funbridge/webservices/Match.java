/*
 * Match between two players as received from the web services, with helpers that compare its dates
 * against the server clock from CurrentSession, test whether the signed-in player is a side or the
 * winner, and print the boxed scores without a trailing .0.
 */
package com.seldalin.funbridge.webservices;

import com.seldalin.funbridge.cache.CurrentSession;

import java.io.Serializable;
import java.util.List;

public class Match implements Serializable {
    public enum MatchResulType { RESULT_POINTS, RESULT_IMP }
    public enum MatchStatus { WAITING, BYE, PLAYING, FINISHED }
    public Long id;
    public Long tournamentId;
    public GamePlayer player1;
    public GamePlayer player2;
    public Long winner;
    public Long startDate;
    public Long endDate;
    public Long startDatePlayer1;
    public Long endDatePlayer1;
    public Long startDatePlayer2;
    public Long endDatePlayer2;
    public Double scorePlayer1;
    public Double scorePlayer2;
    public Long nextId;
    public int position;
    public int roundNumber;
    public List<Long> previousIds;
    public String status;
    public int nbTotalRound;
    public int nbDeals;
    public MatchResulType resultType;

    /**
     * Inclusive test: a match whose start equals the server time counts as started; startDate must
     * be non-null because it is unboxed.
     */
    public boolean isStarted() {
        return startDate <= CurrentSession.getServerTime();
    }
    /**
     * Strict test, so at exactly endDate the match is not yet finished.
     */
    public boolean isFinnish() {
        return endDate < CurrentSession.getServerTime();
    }
    public boolean isSameResult() {
        return scorePlayer1.equals(scorePlayer2);
    }
    public boolean winnerItsMe() {
        return CurrentSession.getPlayerInfo().playerID == winner;
    }
    public boolean player1ItsMe() {
        return player1 != null && player1.playerID == CurrentSession.getPlayerInfo().playerID;
    }
    public boolean player2ItsMe() {
        return player2 != null && player2.playerID == CurrentSession.getPlayerInfo().playerID;
    }

    /**
     * Removes the .0 from the double text, so 12.0 prints as 12 while 12.5 stays 12.5.
     */
    public String getScorePlayer1() {
        return scorePlayer1.toString().replace(".0", "");
    }
    public String getScorePlayer2() {
        return scorePlayer2.toString().replace(".0", "");
    }

    /**
     * Any winner id that differs from player1's picks player2, and player1 must be non-null for
     * the comparison.
     */
    public String getWinnerPseudo() {
        GamePlayer w = winner == player1.playerID ? player1 : player2;
        return w.pseudo;
    }
}
