/*
 * A data holder that joins a player, as a PlayerLight, with the three statistics blocks and an
 * update date as a long.
 */
package com.seldalin.funbridge.webservices.stats;

import com.seldalin.funbridge.webservices.PlayerLight;

import java.io.Serializable;

/**
 * Statistics of a player: the attack, defense and pass shares of the deals, with the date they
 * were computed (milliseconds).
 */
public class PlayerStatsModel implements Serializable {
    public PlayerLight player;
    public long lastUpdateDate;
    public PlayerStatsBlock attack;
    public PlayerStatsBlock defense;
    public PlayerStatsBlock pass;
}
