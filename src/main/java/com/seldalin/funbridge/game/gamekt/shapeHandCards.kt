package com.seldalin.funbridge.game.gamekt

/**
 * Suspending extension that has handView run shapeCardsInListForMiniBridge.
 */
internal suspend fun MiniBridgeLessonView.shapeHandCards() {
    handView.shapeCardsInListForMiniBridge()
}
