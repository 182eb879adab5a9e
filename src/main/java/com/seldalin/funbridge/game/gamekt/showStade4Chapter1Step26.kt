/*
 * Moves the hand view's first card for the mini bridge lesson.
 */
package com.seldalin.funbridge.game.gamekt

/**
 * First card moved
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step26() {
    handView.moveFirstCardForMiniBridge(true)
}
