package com.seldalin.funbridge.game.gamekt

/**
 * Passes this lesson view's nameLeft to its own suspending showView method.
 */
suspend fun MiniBridgeLessonView.showNameLeft82() { showView(nameLeft); }
