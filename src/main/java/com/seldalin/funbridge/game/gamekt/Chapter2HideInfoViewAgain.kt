/*
 * Makes the same hideView(infoView) call as Chapter2HideInfoView, but as a distinct callable
 * class.
 */
package com.seldalin.funbridge.game.gamekt

/** Stade 4, chapter 2: hides [MiniBridgeLessonView.infoView]. */
internal class Chapter2HideInfoViewAgain(private val view: MiniBridgeLessonView) {
    suspend operator fun invoke() {
        view.hideView(view.infoView)
    }
}
