/*
 * Makes the same hideView call as hideAtoutCardClub: atoutCardViewClub with x equal to minus
 * infoView's measured width.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideAtoutCardClubStart() {
    hideView(
        view = atoutCardViewClub,
        x = -infoView.measuredWidth.toFloat()
    )
}
