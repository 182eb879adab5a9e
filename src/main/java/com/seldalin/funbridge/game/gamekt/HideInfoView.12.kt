/*
 * Suspends the lesson while hideView runs on infoView; showInfoView is its counterpart.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideInfoView() {
    infoView.hideView()
}
