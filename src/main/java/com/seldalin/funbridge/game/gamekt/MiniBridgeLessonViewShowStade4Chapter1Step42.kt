package com.seldalin.funbridge.game.gamekt

/**
 * Same reshaping as step 36, run again for this step.
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step42() {
   	// first argument keeps its default value
   	handView.shapeCardsInListForMiniBridge(withHideAnimation = true)
}
