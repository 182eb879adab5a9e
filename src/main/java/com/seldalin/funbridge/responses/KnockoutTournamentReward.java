/*
 * Reward record aimed at a PlayerLight target. type and status are free-form strings that this
 * class does not restrict, and amount defaults to 0.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerLight;

import java.io.Serializable;

public class KnockoutTournamentReward implements Serializable {
    public PlayerLight target;
    public String type;
    public int amount;
    public String gift;
    public String giftText;
    public String typeText;
    public String status;
}
