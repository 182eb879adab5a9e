package com.seldalin.funbridge.game.gamekt

/**
 * File-private, so the same name in another file does not clash.
 */
private suspend fun MiniBridgeLessonView.hideInfoView() = hideView(infoView)
