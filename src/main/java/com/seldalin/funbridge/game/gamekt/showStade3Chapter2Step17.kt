/*
 * Passes infoView to showView with no new x, suspending until it returns.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade3Chapter2Step17() {
    showView(view = infoView)
}
