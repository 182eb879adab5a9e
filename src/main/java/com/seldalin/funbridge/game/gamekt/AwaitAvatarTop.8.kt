/*
 * Suspends the lesson until awaitView on avatarTop returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAvatarTop() {
    avatarTop.awaitView()
}
