/*
 * Suspending extension that passes the lesson view's nameTop to awaitView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameTop() {
    awaitView(nameTop)
}
