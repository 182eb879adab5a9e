/*
 * Suspends the calling coroutine on awaitView of the lesson view's nameBottom.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameBottom25() {
    nameBottom.awaitView()
}
