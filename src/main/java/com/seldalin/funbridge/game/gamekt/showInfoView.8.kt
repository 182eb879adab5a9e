/*
 * Passes infoView to showView, leaving startDelay, duration and targetX at their defaults.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoView() {
    showView(infoView)
}
