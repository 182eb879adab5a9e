/*
 * Runs the same awaitView on avatarTop as awaitAvatarTop, under a separate name.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAvatarTopAgain() {
    avatarTop.awaitView()
}
