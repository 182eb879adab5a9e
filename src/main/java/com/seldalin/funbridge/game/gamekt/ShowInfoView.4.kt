/*
 * Private suspending extension on MiniBridgeLessonView that passes its infoView to showView and
 * suspends while that call does.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.showInfoView() {
    showView(infoView)
}
