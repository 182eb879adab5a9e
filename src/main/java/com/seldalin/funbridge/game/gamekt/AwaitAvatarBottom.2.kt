/*
 * Suspends in awaitView, passing the lesson view's avatarBottom.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAvatarBottom() {
    awaitView(avatarBottom)
}
