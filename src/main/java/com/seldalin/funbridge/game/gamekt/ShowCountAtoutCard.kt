/*
 * Calls showView on countAtoutCardView with x set to tableCenterX plus half the width left over in
 * tableCenterWidth, e.g. 200 + (300 − 100) / 2 = 300.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showCountAtoutCard() {
    showView(
        view = countAtoutCardView,
        x = tableCenterX + (tableCenterWidth - countAtoutCardView.measuredWidth.toFloat()) / 2.0f
    )
}
