/*
 * Serializable pair of one knockout Match and a list of DealDuel entries.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.DealDuel;
import com.seldalin.funbridge.webservices.Match;

import java.io.Serializable;
import java.util.List;

public class GetKnockoutTournamentMatchResponse implements Serializable {
    public Match match;
    public List<DealDuel> dealList;
}
