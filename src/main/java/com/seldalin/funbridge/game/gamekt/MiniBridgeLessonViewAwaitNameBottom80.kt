/*
 * Suspends the caller until awaitView returns for this lesson view's nameBottom.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameBottom80() { nameBottom.awaitView(); }
