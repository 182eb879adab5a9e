/*
 * Suspending private extension that shows this lesson view's infoView through showView.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.show() {
    showView(infoView)
}
