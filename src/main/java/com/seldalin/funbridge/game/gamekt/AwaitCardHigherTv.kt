/*
 * Suspending shortcut that calls awaitView on cardHigherTv and returns its result.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitCardHigherTv() = cardHigherTv.awaitView()
