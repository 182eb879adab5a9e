/*
 * Calls awaitView on infoView, the same call awaitInfoView makes.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitInfoViewAgain() {
    awaitView(infoView)
}
