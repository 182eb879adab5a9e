/*
 * Suspends the lesson until awaitView on atoutCardViewClub returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAtoutCardViewClub() {
    atoutCardViewClub.awaitView()
}
