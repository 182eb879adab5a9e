/*
 * Suspending extension that passes nameLeft to showView, which needs no import here.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showNameLeft() {
    showView(nameLeft)
}
