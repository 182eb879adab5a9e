/*
 * Suspending lesson step that only hands avatarTop to the imported awaitView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade3Chapter1Step107() {
    awaitView(avatarTop)
}
