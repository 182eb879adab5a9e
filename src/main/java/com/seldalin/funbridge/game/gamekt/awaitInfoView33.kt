/*
 * Suspending private extension that passes infoView to awaitView and returns its result.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitTextView() = infoView.awaitView()
