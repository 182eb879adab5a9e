/*
 * Serializable summary of tournament counts (total, played, total archives) and a list of
 * TournamentArchive entries, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TournamentArchive;

import java.io.Serializable;
import java.util.List;

public class GetSerieTopChallengeSummary implements Serializable{

    private static final long serialVersionUID = 4513177107853402626L;
    public int nbTotalTournaments;
    public int nbPlayedTournaments;
    public int nbTotalArchives;
    public List<TournamentArchive> archives;
}
