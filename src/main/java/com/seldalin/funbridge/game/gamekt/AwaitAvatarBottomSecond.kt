/*
 * Suspends the caller until awaitView completes for the lesson view's avatarBottomSecond.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarBottomSecond() {
    avatarBottomSecond.awaitView()
}
