/*
 * Suspending lesson step that calls showView on infoView without the x, y position.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter2Step5() {
    infoView.showView()
}
