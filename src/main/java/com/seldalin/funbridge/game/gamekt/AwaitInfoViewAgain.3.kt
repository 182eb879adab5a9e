/*
 * Same body as awaitInfoView: suspends until infoView's awaitView call returns.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitInfoViewAgain() {
    infoView.awaitView()
}
