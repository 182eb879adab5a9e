package com.seldalin.funbridge.game.gamekt

/**
 * Suspending extension that passes the lesson view's infoView to showView.
 */
internal suspend fun MiniBridgeLessonView.showInfoView() {
    showView(infoView)
}
