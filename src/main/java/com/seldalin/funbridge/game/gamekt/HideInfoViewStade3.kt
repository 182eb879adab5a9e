/*
 * Casts infoView to View and hands it to the lesson view's hideView.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.View

internal suspend fun MiniBridgeLessonView.hideInfoViewStade3() {
    hideView(infoView as View)
}
