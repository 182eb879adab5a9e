/*
 * Stade 4, chapter 1, step 47 only passes infoView to hideView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step47()
{
    hideView(infoView)
}
