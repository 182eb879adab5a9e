/*
 * A data holder for one deal result, with public fields and one derived check on the contract.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * Result of one player on one deal. score is -32000 for a deal that was not played through
 * (forfeit); contract "PA" means passed out. rank is -1 when the player is not ranked.
 */
public class ResultDeal implements Serializable {
    public String dealIDstr;
    public int dealIndex;
    public String gameIDstr;
    /**
     * A long, the same type as ResultTournamentPlayer.playerID, which copies this value.
     */
    public long playerID;
    public String playerPseudo;
    public String countryCode;
    public boolean avatarPresent;
    public String avatarUrl;
    public boolean connected;
    public boolean guest;
    public SubscriptionPlan subscriptionPlan;
    public String userStatus;
    public boolean played;
    public String contract;
    public String declarer;
    public int nbTricks;
    public int score;
    public String lead;
    public int resultType;
    public double result;
    public int rank;
    public int nbTotalPlayer;
    public int nbPlayerSameGame;
    public int nbUnreadMessages;
    public int playerTrick;

    /**
     * A null contract counts as not passed. Any contract starting with "PA" counts as passed: "PA"
     * gives true and null gives false.
     */
    public boolean isPass() {
        return contract != null && contract.startsWith("PA");
    }
}
