package com.seldalin.funbridge.game.gamekt

/**
 * Suspending extension that hands infoView to the lesson view's hideView routine.
 */
suspend fun MiniBridgeLessonView.hideInfoViewLater() {
    hideView(infoView)
}
