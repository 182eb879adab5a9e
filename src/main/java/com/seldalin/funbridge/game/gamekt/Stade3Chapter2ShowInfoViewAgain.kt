package com.seldalin.funbridge.game.gamekt

/**
 * Shows the info view again, identical to showInfoView, for a later step.
 */
internal suspend fun MiniBridgeLessonView.showInfoViewAgain() {
    showView(infoView)
}
