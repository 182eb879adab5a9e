/*
 * execute hands lessonView's own infoView to its hideView method, from a coroutine.
 */
package com.seldalin.funbridge.game.gamekt

internal class HideInfoView(private val lessonView: MiniBridgeLessonView) {

    suspend fun execute() {
            lessonView.hideView(lessonView.infoView)
    }
}
