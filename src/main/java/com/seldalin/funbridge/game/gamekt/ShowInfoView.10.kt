/*
 * Calls showView on infoView alone, with no x argument.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoView() {
    showView(view = infoView)
}
