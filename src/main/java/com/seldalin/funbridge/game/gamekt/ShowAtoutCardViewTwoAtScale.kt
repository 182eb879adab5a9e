package com.seldalin.funbridge.game.gamekt

/**
 * Example: a 100px-wide view at scale 0.5 gives x shifted left by 100 * 0.5 / 2 = 25px.
 */
internal suspend fun MiniBridgeLessonView.showAtoutCardViewTwoAtScale(scale: Float) {
    // Placed right of the bottom avatar; the last term offsets the shrink of a view scaled around its centre
    countAtoutCardViewTwo.showView(
        x = tableCenterX - dp20 + avatarBottom.measuredWidth + dp8 - countAtoutCardViewTwo.measuredWidth * (1 - scale) / 2f,
        scaleX = scale,
        scaleY = scale
    )
}
