/*
 * Suspends while showView runs on infoView with default arguments; hideInfoView reverses it.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showInfoView() {
    infoView.showView()
}
