/*
 * Calls hideView on bidPass with the negated measured width of the info view.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter2Part12() {
    hideView(bidPass,-infoView.measuredWidth.toFloat())
}
