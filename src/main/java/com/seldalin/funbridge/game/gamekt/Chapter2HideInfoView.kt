/*
 * Calling an instance like a function passes infoView to hideView, giving no offset argument.
 */
package com.seldalin.funbridge.game.gamekt

/** Stade 4, chapter 2: hides [MiniBridgeLessonView.infoView]. */
internal class Chapter2HideInfoView(private val view: MiniBridgeLessonView) {
    suspend operator fun invoke() {
        view.hideView(view.infoView)
    }
}
