/*
 * A further chapter 2 hide of infoView that also just calls hideView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoViewStade3Chapter2Later() {
    hideView(infoView)
}
