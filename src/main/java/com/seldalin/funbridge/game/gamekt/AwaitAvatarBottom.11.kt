/*
 * Suspends on awaitView for the lesson view's bottom avatar.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAvatarBottom() {
    awaitView(avatarBottom)
}
