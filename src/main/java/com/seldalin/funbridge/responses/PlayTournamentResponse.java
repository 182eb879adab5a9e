/*
 * Wraps one TableTournament; changing the serialVersionUID would stop instances serialized earlier
 * from being read.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TableTournament;

import java.io.Serializable;

public class PlayTournamentResponse implements Serializable {

    private static final long serialVersionUID = -5752303500870995915L;

    public TableTournament tableTournament;

}
