package com.seldalin.funbridge.game.gamekt

/**
 * Shows the lesson's infoView by delegating to the view's showView.
 */
internal suspend inline fun MiniBridgeLessonView.showInfoView() = showView(infoView)
