/*
 * Private suspending extension on MiniBridgeLessonView that passes nameLeft to the view's showView
 * and returns its result.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.showNameLeft() =
    showView(nameLeft)
