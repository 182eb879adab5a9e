/*
 * Lesson step that suspends its coroutine in bidSA.awaitView until that call returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.showStade2Chapter3Part18() {
    // clic Sans Atout
    bidSA.awaitView()
}
