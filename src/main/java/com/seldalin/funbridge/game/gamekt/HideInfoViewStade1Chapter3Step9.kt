/*
 * Lesson step that hides infoView through hideView, with a body identical to the Step5 hide.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideInfoViewStade1Chapter3Step9() {
    hideView(infoView)
}
