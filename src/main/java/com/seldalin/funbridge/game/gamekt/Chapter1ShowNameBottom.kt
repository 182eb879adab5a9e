/*
 * Calling an instance like a function passes the lesson's nameBottom to its showView method.
 */
package com.seldalin.funbridge.game.gamekt

/** Stade 4, chapter 1: shows [MiniBridgeLessonView.nameBottom]. */
internal class Chapter1ShowNameBottom(private val view: MiniBridgeLessonView) {
    suspend operator fun invoke() {
        view.showView(view.nameBottom)
    }
}
