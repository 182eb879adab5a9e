/*
 * Calls handView.shapeCardsInStairsForMiniBridge with true, the same call that step 23 makes.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter1Step2() {
    handView.shapeCardsInStairsForMiniBridge(true)
}
