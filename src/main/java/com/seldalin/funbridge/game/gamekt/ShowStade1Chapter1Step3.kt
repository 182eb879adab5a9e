/*
 * Suspends on awaitView for nameTop, which is cast to an Android View first.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.View
import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.showStade1Chapter1Step3() {
    (nameTop as View).awaitView()
}
