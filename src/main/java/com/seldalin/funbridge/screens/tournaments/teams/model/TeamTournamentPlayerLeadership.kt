/*
 * Model wrapping a team player with a mutable checked flag.
 */
package com.seldalin.funbridge.screens.tournaments.teams.model

import com.seldalin.funbridge.webservices.TeamPlayer

data class TeamTournamentPlayerLeadership(
    val teamPlayer: TeamPlayer,
    var checked: Boolean = false
    )
