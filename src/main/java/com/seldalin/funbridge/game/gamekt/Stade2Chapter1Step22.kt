/*
 * Shows the info view through showView with its default arguments.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun stade2Chapter1Step22(view: MiniBridgeLessonView) {
    view.showView(view.infoView)
}
