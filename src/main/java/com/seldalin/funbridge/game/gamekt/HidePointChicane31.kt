/*
 * Hides pointChicane at minus infoView's measuredWidth (zero before measuring), dToD 100.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hidePointChicane31() {
    hideView(pointChicane, -infoView.measuredWidth.toFloat(), dToD = 100)
}
