/*
 * Suspends the caller until awaitView completes for the lesson view's avatarTopSecond.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarTopSecond() {
    avatarTopSecond.awaitView()
}
