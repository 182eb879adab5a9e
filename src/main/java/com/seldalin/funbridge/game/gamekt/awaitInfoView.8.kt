/*
 * Suspends in awaitView on infoView and returns once that call returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoView() {
    awaitView(infoView)
}
