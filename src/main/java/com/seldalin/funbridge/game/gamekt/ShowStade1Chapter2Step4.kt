/*
 * Same body as step 36: calls awaitView on infoView and nothing more.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade1Chapter2Step4() {
    infoView.awaitView()
}
