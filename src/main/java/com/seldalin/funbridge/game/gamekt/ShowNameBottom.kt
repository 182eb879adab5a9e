/*
 * Suspending extension that passes the lesson view's nameBottom to its showView routine.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showNameBottom() {
    showView(nameBottom)
}
