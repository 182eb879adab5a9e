/*
 * File-private suspending hide(): forwards infoView to hideView, so same-named copies coexist.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hide() {
    hideView(infoView)
}
