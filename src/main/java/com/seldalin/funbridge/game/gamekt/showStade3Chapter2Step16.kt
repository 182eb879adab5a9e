/*
 * Places atoutCardViewClub at cardStartX plus atoutCardViewDiamond's measured width plus dp8.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade3Chapter2Step16(cardStartX:Float) {
    showView(view = atoutCardViewClub, newX = cardStartX+atoutCardViewDiamond.measuredWidth+dp8)
}
