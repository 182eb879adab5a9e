/*
 * Lesson step that passes infoView to hideView once more, as a suspending call.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter1Part46() {
    hideView(infoView)
}
