/*
 * Holds a status value and a tournament count together as one immutable value.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model

import com.seldalin.funbridge.viewutils.bic.BicStateEnum

data class TournamentArchiveHeader(
    val status: BicStateEnum,
    val tournamentCount: Int,
)
