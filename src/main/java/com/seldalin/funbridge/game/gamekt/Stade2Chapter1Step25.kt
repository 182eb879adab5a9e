/*
 * Suspends the calling coroutine on the info view's awaitView call.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun stade2Chapter1Step25(view: MiniBridgeLessonView) {
    view.infoView.awaitView()
}
