/*
 * Ranking-line data with a converter from deal results. The ResultDeal constructor lifts the
 * player fields and the per-deal rank and result from one deal result. The static helper maps a
 * whole list through that constructor, keeping the order.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of a tournament ranking: the player, rank and result, deals played, the federation
 * points won and, in team tournaments, the team.
 */
public class ResultTournamentPlayer implements Serializable {
    public long playerID;
    public String playerPseudo;
    public String countryCode;
    public boolean avatarPresent;
    public boolean connected;
    public boolean guest;
    public SubscriptionPlan subscriptionPlan;
    public String userStatus;
    public String playerSerie;
    public int rank;
    public double result;
    public int nbDealPlayed;
    public int nbTotalPlayer;
    public long dateLastPlay;
    public double masterPoints;
    public Double fbPoints;
    public String section;
    public String teamID;
    public String teamName;
    public int teamPoints;
    public boolean captain;

    /**
     * A no-argument constructor, for building an instance field by field.
     */
    public ResultTournamentPlayer() {
    }

    /** The player of a deal result, as a ranking line (rank and result of that deal). */
    public ResultTournamentPlayer(ResultDeal resultDeal) {
        // Only the player fields shared with ResultDeal, plus rank, result and nbTotalPlayer, are
        // copied. playerSerie, nbDealPlayed, dateLastPlay, masterPoints and the team fields keep
        // their defaults, and fbPoints stays null because it is a boxed Double.
        this.playerID = resultDeal.playerID;
        this.playerPseudo = resultDeal.playerPseudo;
        this.countryCode = resultDeal.countryCode;
        this.avatarPresent = resultDeal.avatarPresent;
        this.connected = resultDeal.connected;
        this.guest = resultDeal.guest;
        this.subscriptionPlan = resultDeal.subscriptionPlan;
        this.userStatus = resultDeal.userStatus;
        this.rank = resultDeal.rank;
        this.result = resultDeal.result;
        this.nbTotalPlayer = resultDeal.nbTotalPlayer;
    }

    /** The players of several deal results, as ranking lines, in the same order. */
    public static List<ResultTournamentPlayer> resultDealToResultTournamentPlayer(List<ResultDeal> resultDeals) {
        // Each call returns a new list. An empty input gives an empty list, while a null input
        // throws NullPointerException at the loop, and so does a null element inside the
        // constructor.
        List<ResultTournamentPlayer> list = new ArrayList<>();
        for (ResultDeal resultDeal : resultDeals) {
            list.add(new ResultTournamentPlayer(resultDeal));
        }
        return list;
    }
}
