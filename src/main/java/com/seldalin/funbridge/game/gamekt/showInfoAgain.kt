/*
 * Suspending extension making the same showView(infoView) call as showInfo, under another name.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoAgain() {
    showView(infoView)
}
