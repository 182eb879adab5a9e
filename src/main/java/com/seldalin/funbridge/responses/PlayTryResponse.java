/*
 * Carries a TableTournament and a sessionId string, both null until assigned, under a fixed
 * serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TableTournament;

import java.io.Serializable;

public class PlayTryResponse implements Serializable {

    private static final long serialVersionUID = -5752303500870995915L;

    public TableTournament tableTournament;
    public String sessionId;

}
