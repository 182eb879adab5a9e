/*
 * Suspending extension that passes the lesson view's infoView to showView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfo() {
    showView(infoView)
}
