/*
 * Serializable holder for one deal's result summary: the game id, the deal, par data as a string
 * and as a per-seat, per-strain matrix, evaluation errors, card play, the player's tournament
 * result, the most played contracts, per-color trick details and optional analysis text. It has no
 * behavior, and every field is public.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.ErrorEvals;
import com.seldalin.funbridge.webservices.GameDeal;
import com.seldalin.funbridge.webservices.ResultAvailability;
import com.seldalin.funbridge.webservices.ResultDeal;
import com.seldalin.funbridge.webservices.ResultDealTournament;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GetDealResultSummaryResponse implements Serializable {

    public String gameID;

    public String par;

    public ParMatrix parMatrix;

    public String emptyEvals;

    public List<ErrorEvals> errorEvals;

    public GameDeal deal;

    public Chatroom chatroom;

    /**
     * Starts as a fresh instance, so readers get a non-null object unless something assigns null.
     */
    public ResultAvailability resultsAvailability = new ResultAvailability();

    public String cardPlay;

    public int bidErrorIndex;

    public ResultDealTournament result;

    public List<ResultDeal> mostPlayedContracts;

    public Map<String, Double> nbOfTrickColorDetails;

    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean analysisOffered;

    public String bidAnalyzeSuggestion;

    public int indexPlayerResult;

    public String parPoints;

    public int nbPlayers;
    public int nbContracts;

    public String analysis;

    /**
     * Par results keyed by seat field, each holding one ParTrump.
     */
    public static class ParMatrix implements Serializable {
        public ParTrump N;
        public ParTrump E;
        public ParTrump S;
        public ParTrump W;
    }

    /**
     * One Trump entry per strain field, from trumpS through trumpN.
     */
    public static class ParTrump implements Serializable {
        public Trump trumpS;
        public Trump trumpH;
        public Trump trumpD;
        public Trump trumpC;
        public Trump trumpN;
    }

    public static class Trump implements Serializable {
        public String contract;
        public String contractColor;
        /**
         * Boxed Boolean that stays null unless set, while value defaults to 0.
         */
        public Boolean maxContract;
        public int value;
    }
}
