/*
 * Lesson step whose only action is calling showView on infoView, with no x.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showStade2Chapter3Part21() {
    infoView.showView()
}
