/*
 * Makes the same awaitView(avatarTop) call as awaitAvatarTop, under another name.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAvatarTopAgain() {
    awaitView(avatarTop)
}
