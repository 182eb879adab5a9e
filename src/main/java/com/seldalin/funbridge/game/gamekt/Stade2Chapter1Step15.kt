/*
 * Suspends the calling coroutine on awaitView for the honorPointTen view.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun stade2Chapter1Step15(view: MiniBridgeLessonView) {
    view.honorPointTen.awaitView()
}
