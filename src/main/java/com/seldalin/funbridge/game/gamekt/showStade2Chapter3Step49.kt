/*
 * Lesson step that calls awaitView on infoView and returns once that call completes.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade2Chapter3Step49() {
    infoView.awaitView()
}
