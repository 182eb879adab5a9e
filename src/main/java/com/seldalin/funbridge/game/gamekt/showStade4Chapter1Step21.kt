package com.seldalin.funbridge.game.gamekt

/**
 * Hides the info message
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step21() {
    hideView(infoView)
}
