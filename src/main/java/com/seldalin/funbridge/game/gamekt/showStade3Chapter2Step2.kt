/*
 * Hides atoutCardViewClub with x set to minus infoView's measured width.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade3Chapter2Step2() {
    hideView(view = atoutCardViewClub, newX = -infoView.measuredWidth.toFloat())
}
