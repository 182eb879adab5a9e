/*
 * Makes the same awaitView call on avatarTop that awaitAvatarTop makes.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarTopAgain() {
    this@awaitAvatarTopAgain.avatarTop.awaitView()
}
