/*
 * Lesson step that hides the nameLeft view through hideView and does nothing else.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideNameLeftStade1Chapter3Step6() {
    hideView(nameLeft)
}
