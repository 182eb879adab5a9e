/*
 * Suspending extension that waits on the lesson view's infoView through the shared awaitView
 * helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoView() {
    infoView.awaitView()
}
