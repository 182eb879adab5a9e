/*
 * Serializable wrapper around one ResultTournament, with a fixed serialVersionUID for
 * serialization.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ResultTournament;

import java.io.Serializable;

public class GetResultForTournamentResponse implements Serializable {

    private static final long serialVersionUID = 3778596468902980146L;
    public ResultTournament resultTournament;

}
