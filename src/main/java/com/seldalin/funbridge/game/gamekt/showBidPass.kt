/*
 * Centers bidPass horizontally on infoView; for example, x 20 with widths 300 and 100 gives 120.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showBidPass() {
    val targetX =
        infoView.x + (infoView.measuredWidth - bidPass.measuredWidth).toFloat() / 2

    showView(bidPass, startDelay = 50, duration = 100, targetX = targetX)
}
