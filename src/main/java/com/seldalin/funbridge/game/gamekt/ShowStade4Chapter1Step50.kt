/*
 * Stade 4, chapter 1, step 50 only passes infoView to showView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step50()
{
    showView(infoView)
}
