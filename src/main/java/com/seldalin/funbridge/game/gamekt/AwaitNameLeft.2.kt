/*
 * Suspends in awaitView, passing the lesson view's nameLeft.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitNameLeft() {
    awaitView(nameLeft)
}
