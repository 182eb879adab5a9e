/*
 * Calls showView on tabSansAtout at infoView.x, shifted by dp20 on tablets.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade3Chapter2Step157() {
    showView(view = tabSansAtout, newX = if(isTablette) infoView.x+dp20 else infoView.x)
}
