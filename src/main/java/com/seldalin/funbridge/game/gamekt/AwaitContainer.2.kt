/*
 * Suspends the caller until awaitView completes for the lesson view's container.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitContainer() {
    container.awaitView()
}
