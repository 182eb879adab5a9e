/*
 * Casts atoutCardViewHeart to View and passes it to awaitView, resuming once that call returns.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.View
import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitAtoutCardViewHeart() {
    awaitView(atoutCardViewHeart as View)
}
