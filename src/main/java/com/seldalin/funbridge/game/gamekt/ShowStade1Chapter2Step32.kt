/*
 * Suspending lesson step whose only action is calling the imported awaitView on nameTop.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade1Chapter2Step32() {
    nameTop.awaitView()
}
