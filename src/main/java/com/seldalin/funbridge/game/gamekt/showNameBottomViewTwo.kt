/*
 * Suspending extension that makes the same showView call on nameBottom as showNameBottomView.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showNameBottomViewTwo() {
    showView(nameBottom)
}
