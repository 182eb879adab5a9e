/*
 * Calling an instance like a function passes the lesson's infoView to its hideView method.
 */
package com.seldalin.funbridge.game.gamekt

/** Stade 4, chapter 1: hides [MiniBridgeLessonView.infoView]. */
internal class Chapter1HideInfoView(private val view: MiniBridgeLessonView) {
    suspend operator fun invoke() {
        view.hideView(view.infoView)
    }
}
