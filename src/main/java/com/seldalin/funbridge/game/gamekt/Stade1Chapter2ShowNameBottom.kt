/*
 * Shows nameBottom below infoView, avatarBottom's measured height and two dp4 gaps, so both views
 * must be measured first.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.stade1Chapter2ShowNameBottom() {
    val y = infoView.y + infoView.measuredHeight + avatarBottom.measuredHeight + dp4 * 2
    showView(nameBottom, y = y)
}
