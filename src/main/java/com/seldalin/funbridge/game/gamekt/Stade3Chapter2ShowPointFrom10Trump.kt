/*
 * Shows pointFrom10Trump at a computed start margin with maxAlpha 50.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showPointFrom10Trump() {
    // For example, tableCenterX 100, tableCenterHeight 300 and measuredWidth 200 give 100 + 50 =
    // 150.
    val marginStart = this.tableCenterX + (this.tableCenterHeight - this.pointFrom10Trump.measuredWidth) / 2.0f
    showView(this.pointFrom10Trump, marginStart = marginStart, maxAlpha = 50)
}
