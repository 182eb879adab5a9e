/*
 * Callbacks that the hosting screen implements for the federation home lists.
 * FederationTrnmtHomeAdapter hands the listener to each tournament row holder and calls
 * onClickTournamentArchive itself when an archive row is tapped. The other methods carry the
 * tournament or tour ID concerned, with flags telling which list the call came from.
 */
package com.seldalin.funbridge.screens.tournaments.federations.adapter

import com.seldalin.funbridge.webservices.TournamentArchive
import com.seldalin.funbridge.webservices.TournamentFederation

/**
 * Actions from the federation home lists (ongoing, coming and archived tournaments) to the
 * hosting screen.
 */
interface FederationTrnmtHomeListener {
    fun onClickTournament(tournamentFederation: TournamentFederation, isInstant: Boolean)
    fun onClickTournamentArchive(tournamentArchive: TournamentArchive)
    fun callPlayTourFede(tourID: String?)
    fun callGetInstantTournament()
    fun registerTour(tournament: TournamentFederation, launchTournament: Boolean, isOnGoing: Boolean)
    fun unregisterTour(tournament: TournamentFederation, isOnGoing: Boolean)
    fun callGoToResumeTournament(tournament: TournamentFederation, isArchive: Boolean)
    /** An ongoing tournament's countdown reached its end. */
    fun reloadTournaments()
}
