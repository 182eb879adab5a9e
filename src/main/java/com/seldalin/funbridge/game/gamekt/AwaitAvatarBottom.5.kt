/*
 * Suspends through the shared awaitView helper, passing the lesson view's avatarBottom.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend inline fun MiniBridgeLessonView.awaitAvatarBottom() = awaitView(avatarBottom)
