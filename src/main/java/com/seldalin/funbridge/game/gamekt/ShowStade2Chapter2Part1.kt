/*
 * Opens chapter two by passing the info view to hideView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter2Part1() {
    hideView(infoView)
}
