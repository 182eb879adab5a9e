/*
 * Suspending extension that hands the view's nameLeft to the shared awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameLeft() {
    awaitView(nameLeft)
}
