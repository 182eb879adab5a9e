/*
 * One line of the main ranking: player identity, rank among nbPlayers, a value, presence flags,
 * series and an optional plan that the helpers map to freemium when missing.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class MainRankingPlayer implements Serializable {
	public long playerID;
	public String playerPseudo;
	public String countryCode;
	public int rank;
	public int nbPlayers;
	public double value;
	public boolean avatarPresent;
	public boolean connected;
	public String serie;
	public String userStatus;
    public SubscriptionPlan subscriptionPlan;

    /**
     * Checks only for null, so a stored FREEMIUM value gives false here while getSubscriptionPlan
     * still reports FREEMIUM.
     */
    public boolean isFreemium(){
        return subscriptionPlan==null;
    }
    public boolean isPremium(){
        return(subscriptionPlan!=null && subscriptionPlan==SubscriptionPlan.PREMIUM);
    }
    public boolean isPremiumPlus(){
        return(subscriptionPlan!=null && subscriptionPlan==SubscriptionPlan.PREMIUM_PLUS);
    }
    /**
     * Null and any value other than the two premium plans come back as FREEMIUM, never null.
     */
    public SubscriptionPlan getSubscriptionPlan(){
        if(isPremium()) return SubscriptionPlan.PREMIUM;
        if(isPremiumPlus()) return SubscriptionPlan.PREMIUM_PLUS;
        return SubscriptionPlan.FREEMIUM;
    }
}
