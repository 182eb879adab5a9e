/*
 * Hides tabSansAtout through hideView, passing the negated measured width of infoView.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideTabSansAtout() {
    hideView(
        tabSansAtout,
        -infoView.measuredWidth.toFloat()
    )
}
