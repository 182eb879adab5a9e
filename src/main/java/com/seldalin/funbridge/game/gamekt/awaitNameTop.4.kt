/*
 * Suspends in awaitView on the nameTop view until it returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameTop() {
    awaitView(nameTop)
}
