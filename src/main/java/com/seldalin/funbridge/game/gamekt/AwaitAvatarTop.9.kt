/*
 * Suspends on awaitView for the lesson view's top avatar.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAvatarTop() {
    awaitView(avatarTop)
}
