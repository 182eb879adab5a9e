/*
 * Private suspending extension that delegates showing infoView to showView, returning nothing.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.show() {
    showView(infoView)
}
