/*
 * Suspending extension that waits on the lesson view's nameBottom through awaitView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameBottom() {
    nameBottom.awaitView()
}
