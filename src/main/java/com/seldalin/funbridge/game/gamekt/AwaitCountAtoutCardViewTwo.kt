/*
 * Suspending, file-private extension on MiniBridgeLessonView that calls awaitView on its
 * countAtoutCardViewTwo.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitCountAtoutCardViewTwo() = countAtoutCardViewTwo.awaitView()
