/*
 * Waits for a layout pass in which the game layout's measured width differs from the width given
 * at construction. It then unregisters itself and reinitializes the activity with init(true). In
 * game state 1 it first hides mReglette, but only if that lateinit field has already been set.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.ViewTreeObserver

import com.seldalin.funbridge.invisible

class ConfigurationLayoutListener(private val oldWidth : Int, private val activity : KTGameActivity) :  ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        if (oldWidth != activity.binding.ktgameGameLayout.measuredWidth) {
            // The listener is removed before init runs, so the layout passes that init causes
            // cannot trigger it again.
            activity.binding.ktgameGameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (activity.mGameState == 1) {
                // mReglette is lateinit and may not be set yet
                if (runCatching { activity.mReglette }.isSuccess) {
                    activity.mReglette.invisible()
                }
                activity.init(true)
            } else {
                activity.init(true)
            }
        }
    }

}
