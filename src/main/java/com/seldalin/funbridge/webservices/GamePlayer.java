/*
 * Serializable view of a player at a game table, holding identity, status fields and an optional
 * subscription plan; the helpers treat a missing plan as freemium.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class GamePlayer implements Serializable {
	private static final long serialVersionUID = 1822585863240083554L;
	public long playerID;
	public String pseudo;
	public String userStatus;
	public String countryCode;
	public int type;
	public boolean connected;
	public int playerStatus;
	public String lang;
	public String facebookID;
	public boolean avatar;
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
     * Any value other than PREMIUM or PREMIUM_PLUS, null included, comes back as FREEMIUM, so
     * callers never receive null.
     */
    public SubscriptionPlan getSubscriptionPlan(){
        if(isPremium()) return SubscriptionPlan.PREMIUM;
        if(isPremiumPlus()) return SubscriptionPlan.PREMIUM_PLUS;
        return SubscriptionPlan.FREEMIUM;
    }
}
