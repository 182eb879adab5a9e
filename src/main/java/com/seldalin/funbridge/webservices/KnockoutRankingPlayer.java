/*
 * One knockout ranking entry: the player, rank, round reached, a status string and a gain.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class KnockoutRankingPlayer implements Serializable {

    public enum PlayerStatus { QUALIFIED, ONGOING, DISQUALIFIED }

    public GamePlayer player;
    public int rank;
    public int roundNumber;
    public String status;
    public int gain;
}
