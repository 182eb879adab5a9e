/*
 * Suspends until infoView.showView returns; it is the counterpart of hideInfoView.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.showInfoView() {
    infoView.showView()
}
