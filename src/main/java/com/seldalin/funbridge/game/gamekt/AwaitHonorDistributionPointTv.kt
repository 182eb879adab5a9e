/*
 * Suspends on awaitView for honorDistributionPointTv of the lesson view.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitHonorDistributionPointTv() {
    awaitView(honorDistributionPointTv)
}
