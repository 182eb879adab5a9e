/*
 * Suspending shortcut that calls awaitView on nextTv and returns its result.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNextTv() = nextTv.awaitView()
