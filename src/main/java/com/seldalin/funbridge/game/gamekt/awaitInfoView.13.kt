/*
 * Suspends the caller until awaitView on the lesson's infoView returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoView() {
    this@awaitInfoView.infoView.awaitView()
}
