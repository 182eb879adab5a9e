/*
 * Makes the same suspending infoView.showView call as showInfoView and showInfoViewAgain.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.showInfoViewLast() {
    infoView.showView()
}
