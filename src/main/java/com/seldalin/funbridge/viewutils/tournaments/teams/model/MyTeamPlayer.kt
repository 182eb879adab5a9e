/*
 * Wraps one roster slot's player; a null teamPlayer is shown as an open spot.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams.model

import com.seldalin.funbridge.webservices.TeamPlayer

data class MyTeamPlayer(
    val teamPlayer: TeamPlayer?
)
