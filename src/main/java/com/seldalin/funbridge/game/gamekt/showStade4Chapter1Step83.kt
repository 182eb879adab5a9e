/*
 * Lesson step that calls awaitView with infoView and finishes once that call returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade4Chapter1Step83() {
    awaitView(infoView)
}
