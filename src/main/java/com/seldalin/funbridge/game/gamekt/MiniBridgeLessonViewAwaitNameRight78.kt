/*
 * Suspends the caller until awaitView returns for this lesson view's nameRight.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameRight78() { nameRight.awaitView(); }
