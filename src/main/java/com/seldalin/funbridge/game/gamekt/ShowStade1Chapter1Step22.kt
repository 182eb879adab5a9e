/*
 * Hands infoView to showView again after step 21's hideView call.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.View

suspend fun MiniBridgeLessonView.showStade1Chapter1Step22() {
    showView(infoView as View)
}
