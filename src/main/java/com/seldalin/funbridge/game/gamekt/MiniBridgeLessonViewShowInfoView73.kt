package com.seldalin.funbridge.game.gamekt

/**
 * Passes this lesson view's infoView to its own suspending showView method.
 */
suspend fun MiniBridgeLessonView.showInfoView73() { showView(infoView); }
