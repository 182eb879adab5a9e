/*
 * Chapter 2 step object; calling it like a function suspends on infoView.awaitView() until that
 * returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

/** Stade 4, chapter 2: awaits [MiniBridgeLessonView.infoView]. */
internal class Chapter2AwaitInfoView(private val view: MiniBridgeLessonView) {
    suspend operator fun invoke() {
        view.infoView.awaitView()
    }
}
