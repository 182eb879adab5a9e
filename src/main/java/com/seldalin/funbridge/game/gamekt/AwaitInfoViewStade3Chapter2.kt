/*
 * Chapter 2 await on infoView, with the same body as the chapter 1 version.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoViewStade3Chapter2() {
    infoView.awaitView()
}
