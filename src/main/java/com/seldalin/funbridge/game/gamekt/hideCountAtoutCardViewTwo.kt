package com.seldalin.funbridge.game.gamekt

// Slides the view out by the width of the info view
suspend fun MiniBridgeLessonView.hideCountAtoutCardViewTwo() = this@hideCountAtoutCardViewTwo.hideView(
    view = this@hideCountAtoutCardViewTwo.countAtoutCardViewTwo,
    translationX = -this@hideCountAtoutCardViewTwo.infoView.measuredWidth.toFloat(),
)
