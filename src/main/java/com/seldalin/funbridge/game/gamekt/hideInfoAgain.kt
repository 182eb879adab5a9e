/*
 * Suspending extension making the same hideView(infoView) call as hideInfo, under another name.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoAgain() {
    hideView(infoView)
}
