/*
 * Suspending lesson step whose single action is passing infoView to showView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade3Chapter1Step104() {
    showView(infoView)
}
