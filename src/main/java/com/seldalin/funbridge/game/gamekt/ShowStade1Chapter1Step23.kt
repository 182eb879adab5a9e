/*
 * Repeats step 2 by calling shapeCardsInStairsForMiniBridge on handView with true.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter1Step23() {
    handView.shapeCardsInStairsForMiniBridge(true)
}
