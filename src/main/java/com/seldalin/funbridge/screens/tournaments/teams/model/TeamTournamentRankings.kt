/*
 * Model pairing a team result with a flag for displaying its projection.
 */
package com.seldalin.funbridge.screens.tournaments.teams.model

import com.seldalin.funbridge.webservices.TeamResult

data class TeamTournamentRankings(
    val teamResult: TeamResult,
    val displayProjection: Boolean
    )
