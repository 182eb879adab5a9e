package com.seldalin.funbridge.screens.duels.adapter.history

/**
 * Implemented by the screen hosting the history list to react to taps.
 */
interface DuelsHistoryListener {
    // Open the player profile
    fun openPlayerProfile(playerID: Long, pseudo: String)
}
