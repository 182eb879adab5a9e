/*
 * Wraps the list of ranking entries shown on a knockout podium.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class KnockoutTournamentPodium implements Serializable {
    public List<KnockoutRankingPlayer> podium;
}
