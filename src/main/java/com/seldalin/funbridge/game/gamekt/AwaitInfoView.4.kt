/*
 * Calls awaitView on the lesson view's infoView, inside a coroutine.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun awaitInfoView(lessonView: MiniBridgeLessonView) {
    lessonView.infoView.awaitView()
}
