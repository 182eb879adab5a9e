/*
 * Private suspending extension; hide() only forwards infoView to hideView, nothing else.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hide() {
    hideView(infoView)
}
