/*
 * Places countAtoutCardViewTwo past avatarBottom plus dp8, scaled; width 200 at scale 0.8
 * subtracts 20.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showCountAtoutCardViewTwoScaledAgain(scale: Float) {
    showView(
        countAtoutCardViewTwo,
        tableCenterX - dp20 + avatarBottom.measuredWidth + dp8 - countAtoutCardViewTwo.measuredWidth * (1 - scale) / 2f,
        scaleX = scale,
        scaleY = scale
    )
}
