/*
 * Suspending chapter 1 step that only delegates to awaitView on infoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoViewStade3Chapter1() {
    infoView.awaitView()
}
