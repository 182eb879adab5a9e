/*
 * Calls awaitView on the lesson view's nameLeft, inside a coroutine.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun awaitNameLeft(lessonView: MiniBridgeLessonView) {
    lessonView.nameLeft.awaitView()
}
