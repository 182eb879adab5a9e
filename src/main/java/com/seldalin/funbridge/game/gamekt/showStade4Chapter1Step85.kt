/*
 * Lesson step that passes infoView to hideView, the same call as step 81.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step85() {
    hideView(infoView)
}
