/*
 * Animates the ten honour point view in, scaled, to a computed horizontal end.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun stade2Chapter1Step21(view: MiniBridgeLessonView, scaleFactor: Float) {
    // The scale terms cancel, so the result is tableCenterX + (tableCenterWidth - w) / 2, with w
    // the measured width of honorPointAs. Example: width 400, w 100, scale 0.5 gives 400 - 50 - 50
    // = 300, halved to 150.
    val dummyTenX = view.tableCenterX + (view.tableCenterWidth - view.honorPointAs.measuredWidth * scaleFactor - view.honorPointAs.measuredWidth * (1 - scaleFactor)) / 2
    view.showView(view.honorPointTen, end = dummyTenX, scaleX = scaleFactor, scaleY = scaleFactor, duration = 200, endDuration = 100)
}
