/*
 * Waits through awaitView on the first entry of currentBidsInView, and throws if it is empty.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitFirstBidInView() {
    awaitView(currentBidsInView.first())
}
