/*
 * Lesson step that passes infoView to hideView on the MiniBridgeLessonView receiver.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step81() {
    hideView(infoView)
}
