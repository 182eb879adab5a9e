/*
 * Suspending shortcut that calls awaitView on cardLowerTv and returns its result.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitCardLowerTv() = cardLowerTv.awaitView()
