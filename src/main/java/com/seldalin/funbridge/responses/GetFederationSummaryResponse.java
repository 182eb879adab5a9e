/*
 * Serializable federation summary holding licence and credit data, the last tournament, an instant
 * tournament and a list of federation tournaments.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Tournament;
import com.seldalin.funbridge.webservices.TournamentFederation;

import java.io.Serializable;
import java.util.List;

public class GetFederationSummaryResponse implements Serializable {

    public String federationURL;
    /**
     * Boxed Boolean defaulting to false, so it is null only if null is assigned.
     */
    public Boolean freeLicenceActivated = false;
    public String licence;
    public int credit;
    public Tournament lastTournament;
    public TournamentFederation instantTournament;
    public List<TournamentFederation> tournaments;
    public boolean useDiamonds = false;
}
