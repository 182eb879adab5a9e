package com.seldalin.funbridge.game.gamekt

/**
 * Lesson step that reshapes the bottom hand's cards with animation.
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step36() {
   	// first argument keeps its default value
   	handView.shapeCardsInListForMiniBridge(withHideAnimation = true)
}
