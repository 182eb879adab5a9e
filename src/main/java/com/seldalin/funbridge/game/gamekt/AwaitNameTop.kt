/*
 * Suspending private extension on MiniBridgeLessonView that passes its nameTop to awaitView,
 * returning that call's result.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitNameTop() = awaitView(nameTop)
