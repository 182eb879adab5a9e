/*
 * Lesson step whose only action is passing infoView to showView.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step4() {
    showView(infoView)   //show info
}
