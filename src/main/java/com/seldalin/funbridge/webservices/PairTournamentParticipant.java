/*
 * One pair tournament participant entry: the player and the partner, each as a light record.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class PairTournamentParticipant implements Serializable {
    private static final long serialVersionUID = 7703016893498471514L;
    public PlayerLight player;
    public PlayerLight partner;
}
