/*
 * Chapter 2 hide of infoView, with the same body as the chapter 1 version.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoViewStade3Chapter2() {
    hideView(infoView)
}
