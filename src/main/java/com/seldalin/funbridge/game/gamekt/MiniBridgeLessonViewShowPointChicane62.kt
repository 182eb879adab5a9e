package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.showPointChicane() {
    // Example: tableCenterX 100, tableCenterHeight 300, view width 100 gives x = 100 + 100 = 200.
    val f: Float = tableCenterX
    val pointChicane = this.pointChicane
    // centre the view horizontally within the table area
    showView(pointChicane, f + (tableCenterHeight - pointChicane.measuredWidth) / 2.0f, null, null, null, 100)
}
