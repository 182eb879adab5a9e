/*
 * Hides tabSansAtout with targetX set to minus infoView's measured width.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideTabSansAtout() {
    hideView(tabSansAtout, targetX = -infoView.measuredWidth.toFloat())
}
