package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter2Step37() {
    // Left of the table centre, vertically centred on it
    val x = tableCenterX - nameLeft.measuredWidth.toFloat() - dp20
    // Must keep the same maths as step 33 so nameLeft lands in the same place.
    val y = tableCenterY + (tableCenterHeight - nameLeft.measuredHeight) / 2f
    nameLeft.showView(x, y)
}
