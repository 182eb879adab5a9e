/*
 * Suspending extension that passes infoView to hideView, the counterpart of showInfoView.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideInfoView() {
    hideView(infoView)
}
