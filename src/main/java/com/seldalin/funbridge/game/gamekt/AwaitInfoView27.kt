/*
 * Suspends the calling coroutine on awaitView applied to the lesson's infoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoView27() {
    infoView.awaitView()
}
