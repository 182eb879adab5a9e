/*
 * Paged knockout ranking: the entries plus the size and offset values that come with them.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class KnockoutTournamentRanking implements Serializable {
    public int size;
    public int offset;
    public List<KnockoutRankingPlayer> ranking;
}
