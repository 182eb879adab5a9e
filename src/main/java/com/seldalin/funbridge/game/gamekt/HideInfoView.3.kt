/*
 * Private suspending extension on MiniBridgeLessonView that passes its infoView to hideView and
 * suspends while that call does.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideInfoView() {
    hideView(infoView)
}
