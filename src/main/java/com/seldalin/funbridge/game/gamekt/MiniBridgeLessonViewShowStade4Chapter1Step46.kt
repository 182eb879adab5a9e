/*
 * Lesson step that passes infoView to showView and does nothing else.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step46() {
   	showView(infoView)
}
