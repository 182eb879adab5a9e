/*
 * Suspending extension that passes infoView to showView, which needs no import here.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoView() {
    showView(infoView)
}
