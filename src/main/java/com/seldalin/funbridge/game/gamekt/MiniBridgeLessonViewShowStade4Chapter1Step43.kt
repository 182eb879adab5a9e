/*
 * Suspends this lesson step until awaitView on the info view returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step43() {
   	infoView.awaitView()
}
