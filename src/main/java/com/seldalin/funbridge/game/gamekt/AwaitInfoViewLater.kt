/*
 * Suspending extension that delegates to awaitView on the lesson view's infoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoViewLater() {
    infoView.awaitView()
}
