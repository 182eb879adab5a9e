/*
 * Hides the lesson view's info view through its hideView call.
 */
package com.seldalin.funbridge.game.gamekt

class HideInfoView(val lessonView: MiniBridgeLessonView) {

    suspend fun run() {
        lessonView.hideView(lessonView.infoView)
    }

}
