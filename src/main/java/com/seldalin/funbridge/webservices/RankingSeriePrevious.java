/*
 * Ranking of a past series period, with the list and size fields of RankingSerie plus the period
 * bounds and the series name.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class RankingSeriePrevious implements Serializable {

    private static final long serialVersionUID = -5968942981418804142L;
    public int totalSize;
    public int offset;
    public long periodStart;
    public long periodEnd;
    public String serie;
    public RankingSerie rankingPlayer;
    public List<RankingSeriePlayer> listRankingPlayer;
    public int nbPlayerSerie;

}
