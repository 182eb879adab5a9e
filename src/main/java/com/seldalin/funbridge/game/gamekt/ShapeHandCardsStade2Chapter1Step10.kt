/*
 * Lesson step that calls shapeCardsColorForMiniBridge on the lesson view's handView.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.shapeHandCardsStade2Chapter1Step10() {
    handView.shapeCardsColorForMiniBridge()
}
