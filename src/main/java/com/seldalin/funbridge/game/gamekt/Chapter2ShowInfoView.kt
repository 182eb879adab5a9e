/*
 * Calling an instance like a function passes the lesson's infoView to its showView method.
 */
package com.seldalin.funbridge.game.gamekt

/** Stade 4, chapter 2: shows [MiniBridgeLessonView.infoView]. */
internal class Chapter2ShowInfoView(private val view: MiniBridgeLessonView) {
    suspend operator fun invoke() {
        view.showView(view.infoView)
    }
}
