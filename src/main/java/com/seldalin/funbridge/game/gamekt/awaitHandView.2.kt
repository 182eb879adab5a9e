/*
 * Suspending extension that passes the lesson view's handView to awaitView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitHandView() {
    handView.awaitView()
}
