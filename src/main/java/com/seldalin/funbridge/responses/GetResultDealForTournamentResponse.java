/*
 * Serializable wrapper around one ResultDealTournament, with a fixed serialVersionUID for
 * serialization.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ResultDealTournament;

import java.io.Serializable;

public class GetResultDealForTournamentResponse implements Serializable{
    private static final long serialVersionUID = 8631617661624219703L;
    public ResultDealTournament resultDealTournament;
}
