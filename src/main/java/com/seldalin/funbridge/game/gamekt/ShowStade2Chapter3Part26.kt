/*
 * Shows tabSansAtout left of tableCenterX, by dp40 when isTablette and isLandscapeOrFoldIsOpen()
 * hold, else dp8.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showStade2Chapter3Part26() {
    // affichage onglet Sans Atout
    val x = tableCenterX - if (isTablette && isLandscapeOrFoldIsOpen()) dp40 else dp8
    tabSansAtout.showView(x)
}
