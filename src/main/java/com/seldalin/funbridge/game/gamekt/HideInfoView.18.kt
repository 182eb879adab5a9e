/*
 * Suspending extension that passes the lesson view's infoView to its hideView routine.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoView() {
    hideView(infoView)
}
