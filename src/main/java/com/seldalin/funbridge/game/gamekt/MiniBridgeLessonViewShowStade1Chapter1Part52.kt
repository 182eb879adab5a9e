/*
 * Lesson step that passes the lesson view's infoView to showView, as a suspending call.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter1Part52() {
    showView(this.infoView)
}
