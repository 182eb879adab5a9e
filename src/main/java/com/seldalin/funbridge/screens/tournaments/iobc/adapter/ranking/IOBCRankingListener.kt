/*
 * Implemented by the ranking screen; each player row calls it when tapped.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.ranking

/**
 * Tap on a player of an IOBC ranking list.
 */
interface IOBCRankingListener {
    fun onPlayerClick(playerID: Long, playerPseudo: String)
}
