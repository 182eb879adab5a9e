/*
 * Reshapes handView's cards by calling shapeCardsInStairsForMiniBridge with no argument, unlike
 * steps 2 and 23, which pass true.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter1Step18() {
    handView.shapeCardsInStairsForMiniBridge()
}
