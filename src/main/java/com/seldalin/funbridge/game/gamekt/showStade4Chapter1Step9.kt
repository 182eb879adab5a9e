/*
 * Lesson step that passes infoView to showView, the same call as steps 84 and 93.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step9() {
    showView(infoView)
}
