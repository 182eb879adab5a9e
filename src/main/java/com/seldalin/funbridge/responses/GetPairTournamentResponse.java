/*
 * Serializable holder of both a PairTournament list and a single PairTournament, and either can be
 * left null.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PairTournament;

import java.io.Serializable;
import java.util.List;

public class GetPairTournamentResponse implements Serializable {

    private static final long serialVersionUID = -2853425946522183560L;

    public List<PairTournament> tournaments;
    public PairTournament tournament;
}
