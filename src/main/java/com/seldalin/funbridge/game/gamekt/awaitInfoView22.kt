/*
 * Private extension returning awaitView's result for this lesson view's infoView, from a
 * suspending call.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitTextView() = infoView.awaitView()
