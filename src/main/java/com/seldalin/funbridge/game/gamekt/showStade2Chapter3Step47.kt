/*
 * Lesson step that hands infoView to hideView on this lesson view.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter3Step47() {
    hideView(infoView)
}
