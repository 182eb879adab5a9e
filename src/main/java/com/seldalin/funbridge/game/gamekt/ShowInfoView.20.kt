/*
 * Shows the lesson view's info view through its showView call.
 */
package com.seldalin.funbridge.game.gamekt

class ShowInfoView(val lessonView: MiniBridgeLessonView) {

    suspend fun run() {
        lessonView.showView(lessonView.infoView)
    }
}
