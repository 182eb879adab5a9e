/*
 * Suspends until awaitView returns for pointSingleton; private, so visible only here.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitPointSingleton() {
    awaitView(this.pointSingleton)
}
