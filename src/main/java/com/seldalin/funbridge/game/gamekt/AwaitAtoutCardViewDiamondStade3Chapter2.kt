/*
 * Suspending lesson step that only delegates to awaitView on atoutCardViewDiamond.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAtoutCardViewDiamondStade3Chapter2() {
    atoutCardViewDiamond.awaitView()
}
