package com.seldalin.funbridge.game.gamekt

/**
 * Calls hideView on infoView with defaults, the same body as hideInfoView.
 */
suspend fun MiniBridgeLessonView.hideInfoViewChapter3End() {
    hideView(infoView)
}
