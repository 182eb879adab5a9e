/*
 * Makes the same awaitView call on infoView that awaitInfoView makes.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoViewAgain() {
    this@awaitInfoViewAgain.infoView.awaitView()
}
