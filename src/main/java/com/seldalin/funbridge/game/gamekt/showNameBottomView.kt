/*
 * Suspending extension that passes the lesson view's nameBottom to showView.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showNameBottomView() {
    showView(nameBottom)
}
