/*
 * Suspends in awaitView, passing the lesson view's nameBottom.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitNameBottom() {
    awaitView(nameBottom)
}
