/*
 * Suspends the caller until awaitView returns for this lesson view's nameLeft.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameLeft81() { nameLeft.awaitView(); }
