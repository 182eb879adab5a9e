/*
 * Shows nameBottom at a y computed from infoView's and avatarBottom's sizes.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showNameBottomBelowInfo() {
    // The y adds infoView's bottom edge, avatarBottom's measured height and two dp4 gaps; for
    // example, infoView.y 100, heights 50 and 40, and dp4 4 give 198.
    showView(nameBottom,
        y = infoView.y + infoView.measuredHeight + avatarBottom.measuredHeight + dp4 * 2)
}
