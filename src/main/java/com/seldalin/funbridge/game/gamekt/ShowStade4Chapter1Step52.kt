/*
 * Stade 4, chapter 1, step 52 only calls the package-level awaitView on infoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade4Chapter1Step52()
{
    awaitView(infoView)
}
