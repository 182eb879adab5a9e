/*
 * Makes the same showView call on infoView as showInfoView does.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun showInfoViewAgain(lessonView: MiniBridgeLessonView) {
    lessonView.showView(lessonView.infoView)
}
