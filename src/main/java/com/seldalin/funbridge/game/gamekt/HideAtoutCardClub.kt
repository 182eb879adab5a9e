/*
 * Calls hideView on atoutCardViewClub, with x set to the negated infoView measured width.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideAtoutCardClub() {
    hideView(
        view = atoutCardViewClub,
        x = -infoView.measuredWidth.toFloat()
    )
}
