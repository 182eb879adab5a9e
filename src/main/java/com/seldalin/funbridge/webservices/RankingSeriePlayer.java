/*
 * One player's row in a series ranking, with rank, trend, result, country, plan and connection
 * state. compareTo orders rows by result with the highest first, and the plan checks read only
 * subscriptionPlan.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class RankingSeriePlayer implements Serializable, Comparable<RankingSeriePlayer> {

	private static final long serialVersionUID = 4275180670657113164L;
	public long playerID;
	public String playerPseudo;
	public boolean avatarPresent;
	public int rank;
	public int trend;
	public double result;
	public String countryCode;
	public int nbTournamentPlayed;
	public boolean guest;
	public SubscriptionPlan subscriptionPlan;
    public String userStatus;
    public boolean connected;

    @Override
    public int compareTo(RankingSeriePlayer another) {
        // Sorts by result in descending order: 12.5 against 8.0 returns -1, so 12.5 comes first.
        // Equal results return 0, so a stable sort keeps their input order.
        if (this.result == another.result){
            return 0;
        }
        else if (this.result < another.result){
            return 1;
        }
        return -1;
    }

	/**
	 * A null plan is freemium, and getSubscriptionPlan below maps null to FREEMIUM, as in
	 * PlayerLight.
	 */
	public boolean isFreemium(){
		return this.subscriptionPlan == null;
	}

	public boolean isPremium(){
		return this.subscriptionPlan != null && this.subscriptionPlan == SubscriptionPlan.PREMIUM;
	}

	public boolean isPremiumPlus(){
		return this.subscriptionPlan != null && this.subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS;
	}

	public SubscriptionPlan getSubscriptionPlan(){
		return isPremium() ? SubscriptionPlan.PREMIUM : (isPremiumPlus()? SubscriptionPlan.PREMIUM_PLUS : SubscriptionPlan.FREEMIUM);
	}

}
