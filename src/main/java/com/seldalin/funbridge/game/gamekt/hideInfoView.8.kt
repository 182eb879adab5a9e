package com.seldalin.funbridge.game.gamekt

/**
 * Hides infoView through hideView, called with the view alone.
 */
suspend fun MiniBridgeLessonView.hideInfoView() {
    hideView(infoView)
}
