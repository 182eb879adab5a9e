/*
 * A data holder for a team member. copy duplicates all thirteen fields into a new instance.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * A member of a team (or a player found for a team): who, captain or substitute, series, average
 * performance and the group the player played in for a tour. requestPending is set by the client
 * once a request was sent to the player.
 */
public class TeamPlayer implements Serializable {
    public long playerID;
    public String pseudo;
    public boolean avatar;
    public String countryCode;
    public boolean connected;
    public SubscriptionPlan subscriptionPlan;
    public String userStatus;
    public String serie;
    public String group;
    public double averagePerformance;
    public boolean captain;
    public boolean substitute;
    public boolean requestPending;

    /** Field by field copy, so a composition can be edited and compared with the original. */
    public TeamPlayer copy() {
        // Every field is a primitive, an immutable String or an enum constant, so the copy shares
        // nothing that an edit could change. A field added to the class must also be added here,
        // or copies silently drop it.
        TeamPlayer copy = new TeamPlayer();
        copy.playerID = playerID;
        copy.pseudo = pseudo;
        copy.avatar = avatar;
        copy.countryCode = countryCode;
        copy.connected = connected;
        copy.subscriptionPlan = subscriptionPlan;
        copy.userStatus = userStatus;
        copy.serie = serie;
        copy.group = group;
        copy.averagePerformance = averagePerformance;
        copy.captain = captain;
        copy.substitute = substitute;
        copy.requestPending = requestPending;
        return copy;
    }
}
