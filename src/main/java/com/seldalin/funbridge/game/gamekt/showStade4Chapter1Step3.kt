package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

/**
 * Waits for the info message view
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step3() {
    awaitView(infoView)
}
