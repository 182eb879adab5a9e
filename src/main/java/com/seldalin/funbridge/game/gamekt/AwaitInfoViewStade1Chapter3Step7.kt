/*
 * Lesson step that passes the lesson view's infoView to the imported awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitInfoViewStade1Chapter3Step7() {
    awaitView(infoView)
}
