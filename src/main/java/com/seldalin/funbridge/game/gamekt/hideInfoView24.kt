/*
 * Suspending private extension that delegates hiding infoView to hideView, returning nothing.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hide() {
    hideView(infoView)
}
