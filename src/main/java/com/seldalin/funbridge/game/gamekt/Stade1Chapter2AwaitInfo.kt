/*
 * Hands infoView to the imported awaitView as one suspending step of the lesson.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.stade1Chapter2AwaitInfo() {
    awaitView(infoView)
}
