/*
 * Suspends the caller until awaitView on the lesson view's infoView returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitInfoView() {
    infoView.awaitView()
}
