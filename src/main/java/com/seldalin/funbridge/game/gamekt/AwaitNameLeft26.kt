/*
 * Suspends the calling coroutine on awaitView of the lesson view's nameLeft.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameLeft26() {
    nameLeft.awaitView()
}
