/*
 * Suspending extension that runs awaitView on the lesson view's nameBottom.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitNameBottomView() {
    nameBottom.awaitView()
}
