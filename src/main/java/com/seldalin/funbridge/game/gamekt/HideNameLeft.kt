/*
 * Suspends in hideView, passing the lesson view's nameLeft.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideNameLeft() {
    hideView(nameLeft)
}
