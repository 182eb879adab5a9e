/*
 * Waits through awaitView on infoView, with no other arguments or steps.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoView() {
    awaitView(infoView)
}
