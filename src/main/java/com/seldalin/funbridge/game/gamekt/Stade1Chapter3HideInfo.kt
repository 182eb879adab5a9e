/*
 * Passes infoView to hideView, with the same body as the chapter 2 hide step.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.stade1Chapter3HideInfo() {
    hideView(infoView)
}
