/*
 * Private extension returning awaitView's result for infoView; file-private, so identical names
 * elsewhere don't clash.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitTextView() = infoView.awaitView()
