/*
 * Suspends until awaitView returns for the lesson view's avatarTop; file-private.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitAvatarTop() {
    awaitView(this.avatarTop)
}
