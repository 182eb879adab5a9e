/*
 * Suspends in awaitView on infoView, the same view awaitInfoView waits on, despite its name.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitInfoViewAfterHide() = infoView.awaitView()
