package com.seldalin.funbridge.game.gamekt

/**
 * Suspends on hideView for infoView, without the extra float argument the honor-point hide passes.
 */
suspend fun MiniBridgeLessonView.hideInfoView() {
    hideView(infoView)
}
