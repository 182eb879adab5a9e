package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showStade2Chapter3Part23() {
    // masquage enchère Sans Atout
    val x = - infoView.measuredWidth.toFloat()
    // The target x lies one infoView width left of zero.
    bidSA.hideView(x)
}
