/*
 * Lesson step that hides infoView through hideView, the same call the stage one hide steps make.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideInfoViewStade2Chapter1Step1() {
    hideView(infoView)
}
