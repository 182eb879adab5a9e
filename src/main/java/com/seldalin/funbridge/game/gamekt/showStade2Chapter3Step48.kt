/*
 * Passes honorPointTv to hideView, with infoView's measured width negated as the second argument.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter3Step48() {
    hideView(honorPointTv, -infoView.measuredWidth.toFloat())
}
