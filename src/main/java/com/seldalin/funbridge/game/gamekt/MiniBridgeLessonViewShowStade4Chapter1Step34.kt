/*
 * Lesson step whose only action is handing infoView to hideView.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step34() {
   	hideView(infoView)
}
