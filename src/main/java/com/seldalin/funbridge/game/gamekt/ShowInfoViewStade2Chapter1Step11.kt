/*
 * Lesson step that shows infoView through showView, with a body identical to the Step8 show.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showInfoViewStade2Chapter1Step11() {
    showView(infoView)
}
