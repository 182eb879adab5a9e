/*
 * Passes tabSansAtout to showView with tableCenterX minus dp40 on tablets in landscape or with the
 * fold open, and minus dp8 otherwise.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade2Chapter3Step52() {
    val startX = tableCenterX - if (isTablette && isLandscapeOrFoldIsOpen()) dp40 else dp8
    showView(tabSansAtout, startX)
}
