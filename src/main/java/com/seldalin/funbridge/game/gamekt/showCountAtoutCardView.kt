/*
 * Shows countAtoutCardView through showView, applying the same scale to both axes.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showCountAtoutCardView(scale: Float) = this@showCountAtoutCardView.showView(
    view = this@showCountAtoutCardView.countAtoutCardView,
    scaleX = scale,
    scaleY = scale,
)
