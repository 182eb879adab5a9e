/*
 * Makes the same single suspending infoView.hideView call as hideInfoView.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideInfoViewAgain() {
    infoView.hideView()
}
