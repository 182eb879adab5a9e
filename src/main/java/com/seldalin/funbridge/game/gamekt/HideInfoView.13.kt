/*
 * Suspends while hideView runs on the lesson view's infoView.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideInfoView() {
    hideView(infoView)
}
