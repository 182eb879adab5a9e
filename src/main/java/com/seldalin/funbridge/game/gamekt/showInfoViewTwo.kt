package com.seldalin.funbridge.game.gamekt

/**
 * Suspending extension that makes the same showView call on infoView as showInfoView.
 */
internal suspend fun MiniBridgeLessonView.showInfoViewTwo() {
    showView(infoView)
}
