/*
 * Calls hideView on honorPointTen with the negated measured width of the info view.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter1Part7() {
    hideView(honorPointTen,-infoView.measuredWidth.toFloat())
}
