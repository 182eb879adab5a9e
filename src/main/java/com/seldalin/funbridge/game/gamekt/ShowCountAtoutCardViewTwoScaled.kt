/*
 * Shows countAtoutCardViewTwo scaled, subtracting width*(1-scale)/2; width 100 at scale 0.5
 * subtracts 25.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showCountAtoutCardViewTwoScaled(scale: Float) {
    showView(
        countAtoutCardViewTwo,
        tableCenterX - dp20 + avatarBottom.measuredWidth + dp8 - countAtoutCardViewTwo.measuredWidth * (1 - scale) / 2f,
        scaleX = scale,
        scaleY = scale
    )
}
