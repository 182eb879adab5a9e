/*
 * Shows nameBottom one dp4 below infoView's measured bottom edge, without adding avatarBottom's
 * height as chapter 2 does.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.stade1Chapter3ShowNameBottom() {
    val y = infoView.y + infoView.measuredHeight + dp4
    showView(nameBottom, y = y)
}
