/*
 * Callbacks from duel cells: show a deal, show a deal's end, or play.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

interface KnockoutDefisListener {
  fun onClickShowDeal(gameIDstr: String, result: Double, score: Int)
  fun onClickShowEndOfDeal(dealIDstr: String)
  fun onClickPlay()
}
