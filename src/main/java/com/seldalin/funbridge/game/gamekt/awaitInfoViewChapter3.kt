/*
 * Passes infoView to awaitView, with a body the same as awaitInfoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoViewChapter3() {
    awaitView(infoView)
}
