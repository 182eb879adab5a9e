/*
 * Suspending lesson step that passes the info view to showView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter1Part4() {
    showView(infoView)
}
