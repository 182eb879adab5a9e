/*
 * Suspending extension that makes the same awaitView call on infoView as awaitInfoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitInfoViewTwo() {
    infoView.awaitView()
}
