/*
 * Hides pointFrom10Trump, passing infoView's negated measured width, e.g. 240 gives -240f.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hidePointFrom10TrumpView() {
    hideView(this.pointFrom10Trump, -infoView.measuredWidth.toFloat())
}
