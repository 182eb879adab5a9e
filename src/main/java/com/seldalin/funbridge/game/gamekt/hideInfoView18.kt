/*
 * Suspending private extension that hides this lesson view's infoView through hideView.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hide() {
    hideView(infoView)
}
