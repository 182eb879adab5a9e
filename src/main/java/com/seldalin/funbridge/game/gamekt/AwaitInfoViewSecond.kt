/*
 * execute suspends until awaitView returns for infoView, exactly as AwaitInfoViewFirst does.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal class AwaitInfoViewSecond(private val lessonView: MiniBridgeLessonView) {

    suspend fun execute() {
            awaitView(lessonView.infoView)
    }
}
