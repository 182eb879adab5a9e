package com.seldalin.funbridge.game.gamekt

import android.view.View

/**
 * scale is applied to both axes; a scale of 1 leaves toX at the unscaled offset.
 */
internal suspend fun MiniBridgeLessonView.showCountAtoutCardViewTwo(scale: Float) {
    val view = countAtoutCardViewTwo as View
    // Scaling happens around the view's center, so the shrunk half-width is subtracted.
    val toX = (tableCenterX
            - dp20
            + avatarBottom.measuredWidth.toFloat()
            + dp8
            - view.measuredWidth * (1 - scale) / 2)
    // With a view 100 wide and a scale of 0.6, toX shifts left by 20.
    showView(
        view = view,
        toX = toX,
        toScaleX = scale,
        toScaleY = scale
    )
}
