/*
 * A data holder for a duel: the two GamePlayers, a deal count and the deals as an ArrayList of
 * DealDuel.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A duel between two players and its deals.
 */
public class TournamentDuel implements Serializable {
    public String tourIDstr;
    public GamePlayer player1;
    public GamePlayer player2;
    public int nbDeal;
    public ArrayList<DealDuel> listDeal;
}
