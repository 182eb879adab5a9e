/*
 * Lesson step that passes infoView to showView once more, as a suspending call.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter1Part45() {
    showView(this.infoView)
}
