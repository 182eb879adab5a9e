/*
 * Shows infoView through showView, called with the view alone.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoView() {
    showView(infoView)
}
