package com.seldalin.funbridge.game.gamekt

/**
 * Bottom player name displayed
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step27() {
    // This is the only step here that shows nameBottom; none of these steps hides it.
    showView(nameBottom)
}
