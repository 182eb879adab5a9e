/*
 * Does exactly what awaitInfoView does: suspends in awaitView on infoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoViewEnd() {
    awaitView(infoView)
}
