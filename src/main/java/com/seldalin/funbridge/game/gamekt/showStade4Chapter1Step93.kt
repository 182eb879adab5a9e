package com.seldalin.funbridge.game.gamekt

/**
 * Lesson step that passes infoView to showView, the same call as step 84.
 */
suspend fun MiniBridgeLessonView.showStade4Chapter1Step93() {
    showView(infoView)
}
