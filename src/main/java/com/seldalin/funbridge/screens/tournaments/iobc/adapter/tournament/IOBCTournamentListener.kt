/*
 * Callbacks that the tournament rows use to report a tap on an entry or on the see-more row.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament

import com.seldalin.funbridge.webservices.TournamentArchive

interface IOBCTournamentListener {
    fun onClickTournament(tournamentArchive: TournamentArchive)
    fun onClickMoreTournament()
}
