/*
 * Lesson step that passes nameRight to the package-level awaitView helper, as a suspending call.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade1Chapter1Part5() {
    awaitView(nameRight)
}
