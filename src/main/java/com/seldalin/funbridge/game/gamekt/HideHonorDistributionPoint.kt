/*
 * Suspends on hideView for honorDistributionPointTv, passing infoView's measured width negated as
 * a float.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideHonorDistributionPoint() {
    // measuredWidth stays 0 until infoView has been measured, so this argument is then 0f.
    hideView(honorDistributionPointTv, (-infoView.measuredWidth).toFloat())
}
