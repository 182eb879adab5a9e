/*
 * A public suspending wait on infoView through awaitView, so callers outside this file can use it.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoViewAgain() {
    infoView.awaitView()
}
