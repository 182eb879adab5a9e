package com.seldalin.funbridge.game.gamekt

/**
 * Hides the info message
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step2() {
    // Same body as Step21; the two steps differ only in their position in the lesson.
    hideView(infoView)
}
