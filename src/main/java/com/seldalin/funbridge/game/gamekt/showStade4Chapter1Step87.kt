/*
 * Lesson step that calls awaitView with infoView, the same call as step 83.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade4Chapter1Step87() {
    awaitView(infoView)
}
