/*
 * Lesson step that passes infoView to showView, the opposite of step 81's hideView call.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step84() {
    showView(infoView)
}
