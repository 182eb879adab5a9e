/*
 * Suspends the caller until awaitView on countAtoutCardView returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitCountAtoutCardView() {
    this@awaitCountAtoutCardView.countAtoutCardView.awaitView()
}
