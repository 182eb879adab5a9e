/*
 * Suspending extension that passes nameLeft to hideView, which needs no import here.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideNameLeft() {
    hideView(nameLeft)
}
