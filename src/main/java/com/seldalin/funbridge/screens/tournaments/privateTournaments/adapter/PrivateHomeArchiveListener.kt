/*
 * Receives the TournamentArchive of an archive row the user clicked.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter

import com.seldalin.funbridge.webservices.TournamentArchive

interface PrivateHomeArchiveListener {
    fun onClickArchiveLight(tournamentArchive: TournamentArchive)
}
