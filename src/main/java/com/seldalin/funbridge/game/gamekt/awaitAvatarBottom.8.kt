/*
 * Suspending extension that hands the view's avatarBottom to the shared awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarBottom() {
    awaitView(avatarBottom)
}
