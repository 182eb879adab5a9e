/*
 * Suspends on the info view's awaitView call, then returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade2Chapter1Part8() {
    infoView.awaitView()
}
