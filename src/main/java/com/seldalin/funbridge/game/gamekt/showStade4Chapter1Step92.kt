/*
 * Lesson step that passes bid2cIv to showView with a float computed from the cardStartX parameter.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step92(cardStartX: Float) {
    // That float adds bid2dIv's measured width and dp8 to cardStartX, so cardStartX 100f with a
    // 60px bid2dIv gives 160 plus dp8.
    showView(bid2cIv, cardStartX + bid2dIv.measuredWidth + dp8, null, null, null, 150L, 100L)
}
