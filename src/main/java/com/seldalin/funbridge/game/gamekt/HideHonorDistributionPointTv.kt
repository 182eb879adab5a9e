/*
 * Suspends the lesson while hideView runs on honorDistributionPointTv, resuming after it returns.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideHonorDistributionPointTv() {
    honorDistributionPointTv.hideView()
}
