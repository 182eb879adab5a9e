/*
 * Same body as steps 31 and 34: a no-argument showView on infoView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade1Chapter2Step38() {
    infoView.showView()
}
