/*
 * Hides pointFrom10Trump with x set to minus infoView's measured width.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade3Chapter2Step19() {
    hideView(view = pointFrom10Trump, newX = -infoView.measuredWidth.toFloat())
}
