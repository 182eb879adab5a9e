/*
 * Suspends in awaitView on the lesson view's info view.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

class AwaitInfoViewFirst(val lessonView: MiniBridgeLessonView) {

    suspend fun run() {
        awaitView(lessonView.infoView)
    }
}
