package com.seldalin.funbridge.game.gamekt

/**
 * Asks the lesson view to show its infoView through showView.
 */
suspend fun showInfoView(lessonView: MiniBridgeLessonView) {
    lessonView.showView(lessonView.infoView)
}
