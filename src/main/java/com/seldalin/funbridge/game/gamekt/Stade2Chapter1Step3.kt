/*
 * Same as step 25: suspends on the info view's awaitView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun stade2Chapter1Step3(view: MiniBridgeLessonView) {
    view.infoView.awaitView()
}
