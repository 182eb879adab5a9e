/*
 * Lesson step that suspends its coroutine in tabSansAtout.awaitView until that call returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.showStade2Chapter3Part24() {
    // clic Sans Atout
    tabSansAtout.awaitView()
}
