/*
 * Calls awaitView on the lesson view's top avatar, inside a coroutine.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun awaitAvatarTop(lessonView: MiniBridgeLessonView) {
    lessonView.avatarTop.awaitView()
}
