/*
 * Suspending extension that hands this lesson view's nameLeft to the shared awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameLeft() {
    nameLeft.awaitView()
}
