/*
 * Hides honorPointTv through hideView, passing minus infoView's measured width as a float.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideHonorPointTv() {
    hideView(honorPointTv, (-infoView.measuredWidth).toFloat())
}
