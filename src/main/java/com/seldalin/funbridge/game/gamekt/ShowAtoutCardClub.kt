/*
 * Calls showView on atoutCardViewClub at cardStartX plus atoutCardViewDiamond's measured width
 * plus dp8, e.g. 100 + 60 + 16 = 176.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showAtoutCardClub(cardStartX: Float) {
    showView(
        view = atoutCardViewClub,
        x = cardStartX + atoutCardViewDiamond.measuredWidth.toFloat() + dp8
    )
}
