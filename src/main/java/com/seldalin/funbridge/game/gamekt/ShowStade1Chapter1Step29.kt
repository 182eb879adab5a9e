/*
 * Passes nameLeft, cast to an Android View, to showView.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.View

suspend fun MiniBridgeLessonView.showStade1Chapter1Step29() {
    showView(nameLeft as View)
}
