/*
 * Calls awaitView on the lesson view's bottom avatar, inside a coroutine.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun awaitAvatarBottom(lessonView: MiniBridgeLessonView) {
    lessonView.avatarBottom.awaitView()
}
