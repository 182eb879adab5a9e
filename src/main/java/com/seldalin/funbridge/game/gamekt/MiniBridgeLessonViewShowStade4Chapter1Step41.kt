package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

/**
 * Suspends this step until the bottom hand view is ready.
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step41() {
   	handView.awaitView()    // wait for bottom hand view
}
