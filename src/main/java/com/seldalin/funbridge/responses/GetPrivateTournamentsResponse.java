/*
 * Holds a page of PrivateTournament results plus separate counts and offsets for the started,
 * favorite, in-progress and coming sections, alongside an overall totalSize and offset. The copy
 * constructor carries over only the section data.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PrivateTournament;

import java.io.Serializable;
import java.util.List;

public class GetPrivateTournamentsResponse implements Serializable
{
    public int startedTournamentOffset;
    public int nbStartedTournaments;
    public int nbFavoriteTournaments;
    public int favoriteTournamentOffset;
    public int nbInProgressTournaments;
    public int nbComingTournaments;
    public int inProgressTournamentOffset;
    public int comingTournamentOffset;

    public List<PrivateTournament> results;

    public int totalSize;

    public int offset;

    /**
     * Leaves every count and offset at 0 and results null.
     */
    public GetPrivateTournamentsResponse()
    {
        super();
    }

    // Copies only the section offsets and counts, not the results
    public GetPrivateTournamentsResponse(GetPrivateTournamentsResponse tfr)
    {
        // totalSize and offset are not copied either and stay 0. A null argument throws
        // NullPointerException at this first read.
        startedTournamentOffset = tfr.startedTournamentOffset;
        favoriteTournamentOffset = tfr.favoriteTournamentOffset;
        inProgressTournamentOffset = tfr.inProgressTournamentOffset;
        comingTournamentOffset = tfr.comingTournamentOffset;
        nbFavoriteTournaments =tfr.nbFavoriteTournaments;
        nbInProgressTournaments =tfr.nbInProgressTournaments;
        nbComingTournaments =tfr.nbComingTournaments;
        nbStartedTournaments =tfr.nbStartedTournaments;
    }
}
