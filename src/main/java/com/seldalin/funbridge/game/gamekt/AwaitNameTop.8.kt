/*
 * execute suspends its coroutine until awaitView returns for lessonView's nameTop view.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal class AwaitNameTop(private val lessonView: MiniBridgeLessonView) {

    suspend fun execute() {
            awaitView(lessonView.nameTop)
    }
}
