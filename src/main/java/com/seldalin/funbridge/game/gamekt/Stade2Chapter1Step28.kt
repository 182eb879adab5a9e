/*
 * Same call as step 22: shows the info view with default arguments.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun stade2Chapter1Step28(view: MiniBridgeLessonView) {
    view.showView(view.infoView)
}
