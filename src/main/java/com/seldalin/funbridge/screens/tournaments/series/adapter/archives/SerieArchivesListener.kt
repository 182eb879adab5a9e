/*
 * Callback that receives the tournament archive of the row the user tapped.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter.archives

import com.seldalin.funbridge.webservices.TournamentArchive

interface SerieArchivesListener {
    fun onClickTournament(tournamentArchive: TournamentArchive)
}
