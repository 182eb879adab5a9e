/*
 * Lesson step that hands infoView to showView on this MiniBridgeLessonView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter3Step46() {
    showView(infoView)
}
