package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

/**
 * Waits for the info message view
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step22() {
    // Suspends until awaitView returns; Step3 makes the same wait.
    awaitView(infoView)
}
