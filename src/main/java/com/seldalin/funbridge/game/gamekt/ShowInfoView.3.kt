package com.seldalin.funbridge.game.gamekt

/**
 * Suspends in showView, passing the lesson view's infoView.
 */
internal suspend fun MiniBridgeLessonView.showInfoView() {
    showView(infoView)
}
