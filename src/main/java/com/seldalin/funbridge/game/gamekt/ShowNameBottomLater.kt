/*
 * Suspending extension that hands nameBottom to the lesson view's showView routine.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showNameBottomLater() {
    showView(nameBottom)
}
