package com.seldalin.funbridge.game.gamekt

/**
 * Scale shrinks the view about its centre, so x adds back half the lost width; scale 1 adds
 * nothing.
 */
suspend fun MiniBridgeLessonView.showCountAtoutCardViewTwoStade3Chapter2(scale:Float) {
    // Place the count view right of the bottom avatar, offset for the width lost by scaling
    val x = (this.tableCenterX - dp20) + avatarBottom.measuredWidth.toFloat() + dp8 - countAtoutCardViewTwo.measuredWidth * (1 - scale) / 2
    showView(countAtoutCardViewTwo,x,null,scale,scale)
}
