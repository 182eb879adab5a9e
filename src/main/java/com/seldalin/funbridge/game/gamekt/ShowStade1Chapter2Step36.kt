/*
 * Suspending lesson step that calls the imported awaitView helper on infoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade1Chapter2Step36() {
    infoView.awaitView()
}
