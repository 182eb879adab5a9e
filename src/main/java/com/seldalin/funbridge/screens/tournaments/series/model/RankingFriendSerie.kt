/*
 * Data class pairing a SerieStatus with a player id, and equality compares both.
 */
package com.seldalin.funbridge.screens.tournaments.series.model

import com.seldalin.funbridge.webservices.SerieStatus

data class RankingFriendSerie(
    val serieStatus: SerieStatus,
    val playerId: Long
)
