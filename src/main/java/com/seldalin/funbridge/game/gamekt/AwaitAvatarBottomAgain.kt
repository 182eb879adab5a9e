/*
 * Runs the same awaitView on avatarBottom as awaitAvatarBottom, under a separate name.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAvatarBottomAgain() {
    avatarBottom.awaitView()
}
