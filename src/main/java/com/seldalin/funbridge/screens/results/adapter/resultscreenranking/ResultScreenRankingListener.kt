/*
 * Callbacks that ranking rows use to report a tapped player by ID and pseudo.
 */
package com.seldalin.funbridge.screens.results.adapter.resultscreenranking

interface ResultScreenRankingListener {
    fun onClickResultScreenRanking(playerID:Long, playerPseudo: String)
    fun setEnablePointsExpertsMode()
}
