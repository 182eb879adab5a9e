/*
 * Lesson step that hides infoView through hideView, with the same body as the other infoView hide
 * steps.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideInfoViewStade1Chapter3Step5() {
    hideView(infoView)
}
