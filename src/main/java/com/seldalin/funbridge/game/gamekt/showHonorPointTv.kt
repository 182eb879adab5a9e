/*
 * Shows honorPointTv through showView at the x centring it on infoView: x 100, widths 300 and 100
 * give 200.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showHonorPointTv() {
    showView(honorPointTv, infoView.x + ((infoView.measuredWidth - honorPointTv.measuredWidth) / 2f))
}
