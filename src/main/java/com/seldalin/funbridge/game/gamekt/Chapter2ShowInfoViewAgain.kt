/*
 * Makes the same showView(infoView) call as Chapter2ShowInfoView, but as a distinct callable
 * class.
 */
package com.seldalin.funbridge.game.gamekt

/** Stade 4, chapter 2: shows [MiniBridgeLessonView.infoView]. */
internal class Chapter2ShowInfoViewAgain(private val view: MiniBridgeLessonView) {
    suspend operator fun invoke() {
        view.showView(view.infoView)
    }
}
