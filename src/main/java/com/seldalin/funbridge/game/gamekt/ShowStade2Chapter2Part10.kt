/*
 * Suspending lesson step that passes the info view to showView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter2Part10() {
    showView(infoView)
}
