/*
 * Suspending lesson step that only delegates to awaitView on avatarBottom.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarBottomStade3Chapter2() {
    avatarBottom.awaitView()
}
