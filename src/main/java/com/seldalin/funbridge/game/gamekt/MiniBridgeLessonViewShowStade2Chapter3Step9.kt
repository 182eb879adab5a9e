/*
 * Suspending lesson step on MiniBridgeLessonView that only hands infoView to the imported
 * awaitView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade2Chapter3Step9() {
    awaitView(infoView)
}
