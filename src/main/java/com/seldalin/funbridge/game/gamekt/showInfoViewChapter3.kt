/*
 * Delays infoView by 100 plus 50 per bid, minus 2; three bids give 248.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoViewChapter3() {
    showView(
        infoView,
        startDelay = (100 + currentBidsInView.size * 50L - 2)
    )
}
