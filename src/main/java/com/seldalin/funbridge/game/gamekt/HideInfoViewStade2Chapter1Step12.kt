/*
 * Lesson step that hides infoView through hideView, mirroring the show done by the Step11
 * function.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideInfoViewStade2Chapter1Step12() {
    hideView(infoView)
}
