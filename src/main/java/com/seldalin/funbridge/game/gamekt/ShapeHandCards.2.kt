package com.seldalin.funbridge.game.gamekt

/**
 * Suspending extension that calls shapeCardsInListForMiniBridge on the lesson's handView with
 * true.
 */
suspend fun MiniBridgeLessonView.shapeHandCards() {
    handView.shapeCardsInListForMiniBridge(true)
}
