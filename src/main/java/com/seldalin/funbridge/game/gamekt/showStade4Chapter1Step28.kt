/*
 * Runs the same first-card move on the hand view as step 26.
 */
package com.seldalin.funbridge.game.gamekt

/**
 * First card moved
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step28() {
    handView.moveFirstCardForMiniBridge(true)
}
