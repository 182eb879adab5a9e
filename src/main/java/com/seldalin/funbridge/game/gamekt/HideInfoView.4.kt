/*
 * Asks the lesson view to hide its infoView through hideView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun hideInfoView(lessonView: MiniBridgeLessonView) {
    lessonView.hideView(lessonView.infoView)
}
