/*
 * Lesson step that hands avatarTop to the imported awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAvatarTop() {
    awaitView(avatarTop)
}
