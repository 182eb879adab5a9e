/*
 * Suspends the caller until awaitView returns for this lesson view's infoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoView84() { infoView.awaitView(); }
