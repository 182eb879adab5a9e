/*
 * Suspends the caller until awaitView returns for this lesson view's nameTop.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameTop76() { nameTop.awaitView(); }
