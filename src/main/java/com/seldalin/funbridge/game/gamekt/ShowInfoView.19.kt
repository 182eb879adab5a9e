/*
 * Suspending extension that passes the lesson view's infoView to its showView routine.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoView() {
    showView(infoView)
}
