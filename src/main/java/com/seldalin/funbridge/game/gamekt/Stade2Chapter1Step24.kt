/*
 * Hides honorPointTen, with end set to the negated info view width.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun stade2Chapter1Step24(view: MiniBridgeLessonView) {
    // The end is negative, so a measured width of 300 gives -300.
    view.hideView(view.honorPointTen, end = -view.infoView.measuredWidth.toFloat())
}
