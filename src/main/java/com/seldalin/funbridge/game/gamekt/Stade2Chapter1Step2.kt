/*
 * Same call as the step 14 file: mini bridge card colouring with true.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun stade2Chapter1Step2(view: MiniBridgeLessonView) {
    view.handView.shapeCardsColorForMiniBridge(true)
}
