/*
 * Shows bidSA centred over infoView, so x 100 with widths 300 and 100 gives 200.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showStade2Chapter3Part20() {
    // affichage enchère Sans Atout
    val x = infoView.x + (infoView.measuredWidth - bidSA.measuredWidth) / 2.0f
    bidSA.showView(x)
}
