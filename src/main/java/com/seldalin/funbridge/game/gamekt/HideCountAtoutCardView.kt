/*
 * Suspending, file-private extension on MiniBridgeLessonView that hands countAtoutCardView to
 * hideView.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideCountAtoutCardView() = hideView(countAtoutCardView)
