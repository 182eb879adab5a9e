/*
 * Serializable pair of a credit count and one federation tournament.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TournamentFederation;

import java.io.Serializable;

public class GetInstantTournamentResponse implements Serializable {

    public int credit;
    public TournamentFederation tournament;
}
