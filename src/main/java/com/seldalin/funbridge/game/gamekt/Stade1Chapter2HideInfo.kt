/*
 * Passes infoView to hideView as one suspending step of the lesson.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.stade1Chapter2HideInfo() {
    hideView(infoView)
}
