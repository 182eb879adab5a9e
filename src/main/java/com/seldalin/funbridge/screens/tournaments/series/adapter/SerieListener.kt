/*
 * Called by player rows when tapped, with the player's ID and pseudo.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter

interface SerieListener {
    fun showPlayerDetail(playerId: Long, playerPseudo: String)
}
