package com.seldalin.funbridge.game.gamekt

/**
 * Lesson step that passes infoView to showView, leaving marginStart and maxAlpha unset.
 */
internal suspend fun MiniBridgeLessonView.showInfoView() {
    showView(infoView)
}
