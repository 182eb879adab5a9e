/*
 * Suspending extension on MiniBridgeLessonView that passes its atoutCardViewSpade to awaitView,
 * file-private.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitAtoutCardViewSpade() = atoutCardViewSpade.awaitView()
