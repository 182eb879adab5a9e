/*
 * Player linked to the current user, with a relation mask, connection state, plan, names and an
 * attached message. compareTo sorts entries by relation mask and then by pseudo. getPlayerLight
 * converts an entry into a PlayerLight for the shared player list code.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class PlayerLinked implements Serializable, Comparable<PlayerLinked> {
    private static final long serialVersionUID = 1893850308281208633L;
    public long playerID;
    public String pseudo;
    public int relationMask;
    public boolean connected;
    public String country;
    public SubscriptionPlan subscriptionPlan;
    public boolean avatar;
    public String userStatus;
    public String message;
    public String firstName;
    public String lastName;
    @Override
    public int compareTo(PlayerLinked playerLinked) {
        // Sorts the higher relationMask first, comparing whole numbers: this 5 against other 1
        // gives 1 - 5 = -4, so this comes first. Equal masks fall back to case-insensitive pseudo
        // order, which needs non-null pseudos.
        if (this.relationMask != playerLinked.relationMask){
            return playerLinked.relationMask - this.relationMask;
        }
        return this.pseudo.compareToIgnoreCase(playerLinked.pseudo);
    }

    public PlayerLinked(){

    }

    /**
     * Uses the no-argument PlayerLight, so serie stays "NC". country is copied into countryCode
     * and message into requestMessage.
     */
    public PlayerLight getPlayerLight(){
        PlayerLight result = new PlayerLight();
        result.pseudo = this.pseudo;
        result.avatar = this.avatar;
        result.connected = this.connected;
        result.countryCode = this.country;
        result.playerID = this.playerID;
        result.relationMask = this.relationMask;
        result.requestMessage = this.message;
        result.subscriptionPlan = this.subscriptionPlan;

        return result;
    }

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
