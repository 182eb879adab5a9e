/*
 * Declares three callbacks given to duel result rows, for viewing deals and playing.
 */
package com.seldalin.funbridge.screens.duels.adapter.result

interface DuelsResultListener {
    fun onClickShowDeal(gameIDstr: String, result: Double, score: Int)
    fun onClickShowEndOfDeal(dealIDstr: String)
    fun onClickPlay()
}
