/*
 * Suspending lesson step that calls hideView on infoView and does nothing else.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter2Step35() {
    infoView.hideView()
}
