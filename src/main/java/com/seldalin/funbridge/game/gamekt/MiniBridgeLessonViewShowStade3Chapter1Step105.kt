/*
 * Suspending lesson step whose single action is passing infoView to hideView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade3Chapter1Step105() {
    hideView(infoView)
}
