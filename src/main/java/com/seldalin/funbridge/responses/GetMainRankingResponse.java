/*
 * Serializable page of main ranking entries with paging counts, the number of ranked players and
 * one separate MainRankingPlayer.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.MainRankingPlayer;

import java.io.Serializable;
import java.util.List;

public class GetMainRankingResponse implements Serializable {
    public List<MainRankingPlayer> ranking;
    public int offset;
    public int totalSize;

    public int nbRankedPlayers;
    public MainRankingPlayer rankingPlayer;
}
