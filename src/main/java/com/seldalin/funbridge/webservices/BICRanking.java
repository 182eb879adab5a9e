/*
 * Serializable page of a ranking: a player list with offset and total size, one separate player
 * entry, and qualified and non-qualified counts.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class BICRanking implements Serializable {

    /**
     * Both first-player IDs start at 1 until they are set.
     */
    public Long firstPlayerIdQualified = 1L;
    public Long firstPlayerIdNotQualified = 1L;
    public int nbPlayersQualified;
    public int nbPlayersNotQualified;
    public List<RankingSeriePlayer> listRankingPlayer;
    public int offset;
    public int totalSize;
    public int nbPlayers;
    public RankingSeriePlayer rankingPlayer;

}
