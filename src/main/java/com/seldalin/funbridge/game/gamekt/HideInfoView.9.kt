/*
 * Calls hideView on infoView alone, with no x argument.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoView() {
    hideView(view = infoView)
}
