/*
 * Shows infoView through showView, passing no position or scale arguments.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoViewStade3Chapter1() {
    showView(infoView)
}
