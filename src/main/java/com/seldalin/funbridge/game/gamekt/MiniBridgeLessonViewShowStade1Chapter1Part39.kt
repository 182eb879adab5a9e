/*
 * Lesson step that passes the lesson view's infoView to hideView again, as a suspending call.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter1Part39() {
    hideView(infoView)
}
