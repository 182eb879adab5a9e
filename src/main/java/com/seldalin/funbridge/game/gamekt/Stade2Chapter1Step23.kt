/*
 * Hides the info view through hideView with its default arguments.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun stade2Chapter1Step23(view: MiniBridgeLessonView) {
    view.hideView(view.infoView)
}
