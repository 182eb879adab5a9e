/*
 * Stade 4, chapter 1, step 48 calls handView.shapeCardsInListForMiniBridge with the flag set to
 * true.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step48()
{
    handView.shapeCardsInListForMiniBridge(true)
}
