/*
 * Suspends while hideView runs on infoView with its default arguments.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoView30() {
    hideView(infoView)
}
