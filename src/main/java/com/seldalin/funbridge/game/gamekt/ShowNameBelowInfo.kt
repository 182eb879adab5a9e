/*
 * Shows nameBottom placed directly under infoView's lower edge.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showNameBelowInfo() {
    // Uses infoView's measured height, so infoView should be measured first, e.g. y 100, height 50
    // gives 150 plus dp4.
    val y = this.infoView.y + this.infoView.measuredHeight + dp4
    showView(nameBottom, y = y)
}
