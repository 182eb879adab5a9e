/*
 * Suspends the lesson until awaitView on infoView returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitInfoView() {
    infoView.awaitView()
}
