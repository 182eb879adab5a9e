/*
 * Passes infoView, cast to View, to the lesson view's suspending showView.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.View

suspend fun MiniBridgeLessonView.showStade1Chapter1Step20() {
    showView(infoView as View)
}
