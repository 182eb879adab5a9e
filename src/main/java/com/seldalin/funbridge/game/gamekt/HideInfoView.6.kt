/*
 * Suspends while infoView.hideView runs, passing no distance, unlike hideBidPass.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideInfoView() {
    infoView.hideView()
}
