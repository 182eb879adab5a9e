/*
 * Suspends the lesson until awaitView on avatarBottom returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAvatarBottom() {
    avatarBottom.awaitView()
}
