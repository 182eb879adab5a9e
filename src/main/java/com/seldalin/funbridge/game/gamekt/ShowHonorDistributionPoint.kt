/*
 * Suspends on showView for honorDistributionPointTv.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showHonorDistributionPoint() {
    showView(honorDistributionPointTv)
}
