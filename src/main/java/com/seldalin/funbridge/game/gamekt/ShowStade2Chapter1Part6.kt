/*
 * Suspending lesson step that passes the info view to hideView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter1Part6() {
    hideView(infoView)
}
