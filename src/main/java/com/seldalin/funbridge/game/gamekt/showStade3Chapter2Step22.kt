/*
 * Suspends on avatarTop.awaitView() until that call returns to the caller.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade3Chapter2Step22() {
    avatarTop.awaitView()
}
