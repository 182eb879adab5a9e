/*
 * Lesson step whose only action is calling hideView on infoView.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showStade2Chapter3Part2() {
    infoView.hideView()
}
