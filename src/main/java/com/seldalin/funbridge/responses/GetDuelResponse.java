/*
 * Serializable wrapper around a single TournamentDuel, with a fixed serialVersionUID for
 * serialization compatibility.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TournamentDuel;

import java.io.Serializable;

public class GetDuelResponse implements Serializable {

    private static final long serialVersionUID = -6516826881290090716L;
    public TournamentDuel tournamentDuel;
}
