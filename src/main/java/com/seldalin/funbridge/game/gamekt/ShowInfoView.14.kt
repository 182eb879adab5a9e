/*
 * Calls showView on infoView, leaving all its other parameters at their defaults.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showInfoView() {
    showView(infoView)
}
