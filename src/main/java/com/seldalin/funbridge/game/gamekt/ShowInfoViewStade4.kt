/*
 * Casts infoView to View and passes it alone to the lesson view's showView.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.View

internal suspend fun MiniBridgeLessonView.showInfoViewStade4() {
    showView(infoView as View)
}
