/*
 * Makes the same call as showInfoView: showView on infoView alone, with no x.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoViewAgain() {
    showView(view = infoView)
}
