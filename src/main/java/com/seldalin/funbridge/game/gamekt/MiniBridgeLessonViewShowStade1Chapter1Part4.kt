/*
 * Lesson step that passes avatarTop to the package-level awaitView helper, as a suspending call.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade1Chapter1Part4() {
    awaitView(avatarTop)
}
