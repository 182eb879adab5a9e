/*
 * Suspends on awaitView for infoView, which is cast to an Android View first.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.View
import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade1Chapter1Step19() {
    (infoView as View).awaitView()
}
