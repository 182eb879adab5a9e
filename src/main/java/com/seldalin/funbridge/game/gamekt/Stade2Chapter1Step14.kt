/*
 * Switches the lesson hand's cards to mini bridge colouring, passing true.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun stade2Chapter1Step14(view: MiniBridgeLessonView) {
    view.handView.shapeCardsColorForMiniBridge(true)
}
