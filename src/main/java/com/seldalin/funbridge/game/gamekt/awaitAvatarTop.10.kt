/*
 * Suspends the caller until awaitView on the lesson's avatarTop view returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarTop() {
    this@awaitAvatarTop.avatarTop.awaitView()
}
