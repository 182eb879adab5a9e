/*
 * Lesson step that shows infoView through showView, the opposite of the neighbouring infoView hide
 * steps.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showInfoViewStade1Chapter3Step8() {
    showView(infoView)
}
