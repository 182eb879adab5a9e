/*
 * Lesson step that passes bid2cIv to hideView, with a second argument derived from infoView's
 * width.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step82() {
    // The second argument is infoView's measured width negated, so a 300px-wide infoView gives
    // -300f, and an unmeasured one gives 0f.
    hideView(bid2cIv, -infoView.measuredWidth.toFloat())
}
