/*
 * Suspends on awaitView of infoView, with the same body as awaitInfoView27.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoView3() {
    infoView.awaitView()
}
