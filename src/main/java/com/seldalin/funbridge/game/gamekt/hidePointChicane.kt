package com.seldalin.funbridge.game.gamekt

// Slides the view out by the width of the info view after a short delay
suspend fun MiniBridgeLessonView.hidePointChicane() = this@hidePointChicane.hideView(
    view = this@hidePointChicane.pointChicane,
    translationX = -this@hidePointChicane.infoView.measuredWidth.toFloat(),
    startDelay = 100L,
)
