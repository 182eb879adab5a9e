package com.seldalin.funbridge.game.gamekt

/**
 * Suspends until infoView is hidden before the next step runs.
 */
private suspend fun MiniBridgeLessonView.showStade2Chapter2Part11() {
    hideView(infoView)
}
