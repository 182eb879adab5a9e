/*
 * Hides bidPass by the negated measured width of infoView, so a 300 px wide infoView gives a
 * distance of -300f.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideBidPass() {
    // Uses infoView's width, not bidPass's; an unmeasured infoView gives 0f.
    val distance = (-infoView.measuredWidth).toFloat()
    bidPass.hideView(distance)
}
