/*
 * Shows nameBottom through showView, placed just under infoView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun showNameBottomBelowInfo(lessonView: MiniBridgeLessonView) {
    // The y is infoView's bottom edge plus a dp4 gap; it relies on measuredHeight.
    val y = lessonView.infoView.y + lessonView.infoView.measuredHeight + lessonView.dp4
    lessonView.showView(lessonView.nameBottom, y = y)
}
