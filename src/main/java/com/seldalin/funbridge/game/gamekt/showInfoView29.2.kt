/*
 * File-private suspending show(): forwards infoView to showView, so same-named copies coexist.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.show() {
    showView(infoView)
}
