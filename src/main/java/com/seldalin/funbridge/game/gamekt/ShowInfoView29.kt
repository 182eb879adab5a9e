/*
 * Suspends while showView runs on infoView with its default arguments.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoView29() {
    showView(infoView)
}
