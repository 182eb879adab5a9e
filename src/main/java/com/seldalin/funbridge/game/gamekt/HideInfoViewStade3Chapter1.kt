/*
 * Hides infoView by passing it as the only argument to hideView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoViewStade3Chapter1() {
    hideView(infoView)
}
