/*
 * Passes infoView to hideView, leaving every optional argument at its default.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoView() {
    hideView(infoView)
}
