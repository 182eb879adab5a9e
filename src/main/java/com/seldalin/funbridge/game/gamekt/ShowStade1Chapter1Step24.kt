/*
 * Passes cardLowerTv to hideView; the cast throws if cardLowerTv is not a View.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.View

suspend fun MiniBridgeLessonView.showStade1Chapter1Step24() {
    hideView(cardLowerTv as View)
}
