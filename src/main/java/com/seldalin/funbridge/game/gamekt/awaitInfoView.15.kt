/*
 * Suspending extension that runs awaitView on the lesson view's infoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitInfoView() {
    infoView.awaitView()
}
