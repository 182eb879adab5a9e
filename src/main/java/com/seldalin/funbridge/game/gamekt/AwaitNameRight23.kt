/*
 * Suspends the calling coroutine on awaitView of the lesson view's nameRight.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameRight23() {
    nameRight.awaitView()
}
