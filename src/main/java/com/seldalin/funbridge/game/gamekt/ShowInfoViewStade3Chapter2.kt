/*
 * Chapter 2 show of infoView, the same single showView call as chapter 1.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoViewStade3Chapter2() {
    showView(infoView)
}
