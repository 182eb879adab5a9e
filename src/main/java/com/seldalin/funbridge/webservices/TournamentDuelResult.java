/*
 * A data holder that pairs both players' results of a duel with its finish date as a long.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * A finished (or running) duel in the history: both players' results and the finish date.
 */
public class TournamentDuelResult implements Serializable {
    public String tourIDstr;
    public double resultPlayer1;
    public double resultPlayer2;
    public long dateFinish;
}
