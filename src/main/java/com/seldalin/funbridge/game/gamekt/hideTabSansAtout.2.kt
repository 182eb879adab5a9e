/*
 * Hides tabSansAtout through hideView, passing minus infoView's measured width as a float.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideTabSansAtout() {
    hideView(tabSansAtout, (-infoView.measuredWidth).toFloat())
}
