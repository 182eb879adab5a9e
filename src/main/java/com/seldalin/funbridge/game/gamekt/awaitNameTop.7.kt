/*
 * Suspending extension that hands the view's nameTop to the shared awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameTop() {
    awaitView(nameTop)
}
