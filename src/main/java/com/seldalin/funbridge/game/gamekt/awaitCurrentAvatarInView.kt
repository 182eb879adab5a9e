/*
 * Suspends in awaitView on just the first element of currentAvatarInView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitCurrentAvatarInView() {
    awaitView(currentAvatarInView.first())
}
