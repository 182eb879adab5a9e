/*
 * Passes infoView to hideView, suspending until that call returns.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade3Chapter2Step18() {
    hideView(view = infoView)
}
