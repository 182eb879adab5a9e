/*
 * Calls awaitView on the lesson view's nameBottom, inside a coroutine.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun awaitNameBottom(lessonView: MiniBridgeLessonView) {
    lessonView.nameBottom.awaitView()
}
