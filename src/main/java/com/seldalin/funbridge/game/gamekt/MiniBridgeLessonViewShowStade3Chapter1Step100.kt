/*
 * Suspending lesson step calling hideView on countAtoutCardView, with infoView's measured width
 * negated as a float second argument (0 if infoView is not yet measured).
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade3Chapter1Step100() {
    hideView(countAtoutCardView, (-infoView.measuredWidth).toFloat())
}
