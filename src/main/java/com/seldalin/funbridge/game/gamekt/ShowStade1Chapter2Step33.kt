package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter2Step33() {
    // Left of the table centre, vertically centred on it
    val x = tableCenterX - nameLeft.measuredWidth.toFloat() - dp20
    // Example: a table height of 100 and a label height of 40 puts the label 30 below
    // tableCenterY. Before measuring, both measured sizes are 0.
    val y = tableCenterY + (tableCenterHeight - nameLeft.measuredHeight) / 2f
    nameLeft.showView(x, y)
}
