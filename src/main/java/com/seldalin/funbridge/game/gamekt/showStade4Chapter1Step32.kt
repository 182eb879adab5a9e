/*
 * Shows the info view, the same view that steps 2 and 21 hide.
 */
package com.seldalin.funbridge.game.gamekt

/**
 * Info message displayed
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step32() {
    showView(infoView)
}
