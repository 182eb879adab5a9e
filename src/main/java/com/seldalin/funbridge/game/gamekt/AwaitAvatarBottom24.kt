/*
 * Suspends the calling coroutine on awaitView of the lesson view's avatarBottom.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarBottom24() {
    avatarBottom.awaitView()
}
