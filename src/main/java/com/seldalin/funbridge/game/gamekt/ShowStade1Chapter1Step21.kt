/*
 * Passes infoView to hideView; step 22 then hands it back to showView.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.View

suspend fun MiniBridgeLessonView.showStade1Chapter1Step21() {
    hideView(infoView as View)
}
