/*
 * Identical to showInfoView: one suspending infoView.showView call.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.showInfoViewAgain() {
    infoView.showView()
}
