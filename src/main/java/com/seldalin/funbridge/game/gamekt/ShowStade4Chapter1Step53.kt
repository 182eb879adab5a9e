/*
 * Stade 4, chapter 1, step 53 calls the package-level awaitView on nameBottom instead of infoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade4Chapter1Step53()
{
    awaitView(nameBottom)
}
