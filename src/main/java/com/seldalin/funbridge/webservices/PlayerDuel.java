/*
 * Player summary for duel lists: identity, country, avatar and presence flags, win, draw and loss
 * counts, a user status and a subscription plan, with no helper methods.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class PlayerDuel implements Serializable {
	private static final long serialVersionUID = 8369170856164491290L;
	public long playerID;
	public String pseudo;
	public String countryCode;
	public boolean avatar;
	public boolean connected;
	public int nbDuelWin;
	public int nbDuelDraw;
	public int nbDuelLost;
	public String userStatus;
    public SubscriptionPlan subscriptionPlan;

}
