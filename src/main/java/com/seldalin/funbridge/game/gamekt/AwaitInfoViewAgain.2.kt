/*
 * Private suspending extension that makes the same awaitView(infoView) call as awaitInfoView,
 * under a separate name.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitInfoViewAgain() {
     awaitView(infoView)
}
