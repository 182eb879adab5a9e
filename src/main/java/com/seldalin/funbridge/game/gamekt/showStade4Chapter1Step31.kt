package com.seldalin.funbridge.game.gamekt

/**
 * Cards grouped in suits; the first parameter keeps its default
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step31() {
    // The named argument stays bound to animate even if the parameters are reordered.
    handView.shapeCardsInListForMiniBridge(withHideAnimation = true)
}
