/*
 * Suspending extension that passes the lesson view's infoView to hideView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfo() {
    hideView(infoView)
}
