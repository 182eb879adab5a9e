/*
 * Model wrapping one player's tournament result for the team rankings.
 */
package com.seldalin.funbridge.screens.tournaments.teams.model

import com.seldalin.funbridge.webservices.ResultTournamentPlayer

data class TeamTournamentRankingsPlayer(
    val resultTournamentPlayer: ResultTournamentPlayer
    )
