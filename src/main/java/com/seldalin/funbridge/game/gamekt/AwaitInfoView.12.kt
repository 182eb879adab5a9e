/*
 * A file-private suspending wait on infoView through awaitView, callable only from this file.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitInfoView() {
    infoView.awaitView()
}
