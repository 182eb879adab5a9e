/*
 * Bundles an archived tournament with a Double threshold result in one immutable value.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model

import com.seldalin.funbridge.webservices.TournamentArchive

data class TournamentArchiveData(
    val tournamentArchive: TournamentArchive,
    val thresholdResult: Double
)
