/*
 * Suspending lesson step whose single action is passing nameLeft to hideView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade3Chapter1Step102() {
    hideView(nameLeft)
}
