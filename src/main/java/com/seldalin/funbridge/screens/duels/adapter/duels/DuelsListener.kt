/*
 * Receives a duel's tourIDstr when its result row is clicked.
 */
package com.seldalin.funbridge.screens.duels.adapter.duels

interface DuelsListener {
    fun onClickDuels(tourIDstr: String)
}
