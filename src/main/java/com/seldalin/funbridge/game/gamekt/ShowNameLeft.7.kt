/*
 * execute hands lessonView's own nameLeft to its showView method, from a coroutine.
 */
package com.seldalin.funbridge.game.gamekt

internal class ShowNameLeft(private val lessonView: MiniBridgeLessonView) {

    suspend fun execute() {
            lessonView.showView(lessonView.nameLeft)
    }
}
