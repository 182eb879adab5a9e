/*
 * A data holder for a team request, with a plan getter that never returns null.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * A request between a team and a player; author "TEAM" when the team invited the player,
 * otherwise the player asked to join.
 */
public class TeamRequest implements Serializable {
    public String ID;
    public String author;
    public long playerID;
    public String pseudo;
    public boolean avatar;
    public String countryCode;
    public boolean connected;
    public SubscriptionPlan subscriptionPlan;
    public String userStatus;

    /** FREEMIUM when the player has no plan. */
    public SubscriptionPlan getSubscriptionPlan() {
        // Falls back to FREEMIUM so callers can switch on the result without a null check; a plan
        // that is set is returned unchanged.
        return subscriptionPlan == null ? SubscriptionPlan.FREEMIUM : subscriptionPlan;
    }
}
