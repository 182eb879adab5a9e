/*
 * Serializable result of one deal in a duel. It holds per-player game IDs as strings, scores,
 * tricks, played flags, contracts, declarers and leads, plus two boxed results.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class DealDuel implements Serializable {

    private static final long serialVersionUID = 2888933751105352605L;
    public String dealIDstr = null;
    public String gameIDPlayer1str = null;
    public String gameIDPlayer2str = null;
    /**
     * Scores start at -32000 and trick counts at -1 until values are set. result and result2 are
     * boxed and stay null until they are assigned.
     */
    public int scorePlayer1 = -32000;
    public int scorePlayer2 = -32000;
    public Double result;
    public Double result2;
    public int nbTricksPlayer1 = -1;
    public int nbTricksPlayer2 = -1;

    public boolean playedPlayer1;
    public boolean playedPlayer2;

    /**
     * Chaine de caractère contenant le contrat.
     */
    public String contractPlayer1;
    public String contractPlayer2;

    public String declarerPlayer1;
    public String declarerPlayer2;
    public String leadPlayer1;
    public String leadPlayer2;

}
