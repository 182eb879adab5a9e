/*
 * Lesson step that passes nameLeft to hideView with no other arguments.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideNameLeft() {
    hideView(nameLeft)
}
