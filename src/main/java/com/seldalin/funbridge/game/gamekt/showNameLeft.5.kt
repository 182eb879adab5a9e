/*
 * Suspending extension that passes the lesson view's nameLeft to showView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showNameLeft() {
    showView(nameLeft)
}
