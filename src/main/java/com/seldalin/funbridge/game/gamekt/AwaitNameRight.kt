/*
 * Suspends in awaitView, passing the lesson view's nameRight.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitNameRight() {
    awaitView(nameRight)
}
