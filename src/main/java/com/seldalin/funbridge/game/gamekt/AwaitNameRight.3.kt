/*
 * Calls awaitView on the lesson view's nameRight, inside a coroutine.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun awaitNameRight(lessonView: MiniBridgeLessonView) {
    lessonView.nameRight.awaitView()
}
