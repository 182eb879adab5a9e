/*
 * Private suspending extension on MiniBridgeLessonView that hands its avatarBottom to the shared
 * awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitAvatarBottom() {
    awaitView(avatarBottom)
}
