/*
 * Ranking of a series: totalSize and offset, a separate rankingPlayer entry, the listed entries
 * and the number of players in the series.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class RankingSerie implements Serializable {

    private static final long serialVersionUID = -5968942981418804142L;
    public int totalSize;
    public int offset;
    public RankingSeriePlayer rankingPlayer;
    public List<RankingSeriePlayer> listRankingPlayer;
    public int nbPlayerSerie;

}
