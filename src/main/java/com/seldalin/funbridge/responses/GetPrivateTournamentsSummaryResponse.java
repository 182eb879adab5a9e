/*
 * Serializable overview of private tournaments: a tournament list with several totals, an unread
 * message count, a creation-allowed flag and CategoryFamily filters.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.CategoryFamily;
import com.seldalin.funbridge.webservices.PrivateTournament;

import java.io.Serializable;
import java.util.List;

public class GetPrivateTournamentsSummaryResponse implements Serializable {
    public List<PrivateTournament> tournaments;
    public int nbTotalTournaments;
    public int nbPlayerTournaments;
    public int nbTotalUnreadMessages;
    public boolean tournamentCreationAllowed;
    public List<CategoryFamily> familyFilters;
    public int tournamentsTotalSize;
}
