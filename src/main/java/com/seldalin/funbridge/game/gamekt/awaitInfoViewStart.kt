/*
 * Also only suspends in awaitView on infoView, like awaitInfoViewEnd.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoViewStart() {
    awaitView(infoView)
}
