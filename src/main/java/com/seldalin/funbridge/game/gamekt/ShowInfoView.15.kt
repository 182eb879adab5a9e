package com.seldalin.funbridge.game.gamekt

/**
 * Suspends on showView for infoView.
 */
suspend fun MiniBridgeLessonView.showInfoView() {
    showView(infoView)
}
