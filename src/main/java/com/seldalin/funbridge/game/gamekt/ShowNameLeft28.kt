/*
 * Suspends while showView runs on nameLeft with its default arguments.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showNameLeft28() {
    showView(nameLeft)
}
