/*
 * Lesson step that passes nameBottom, not infoView, to hideView on the lesson view.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showStade4Chapter1Step86() {
    hideView(nameBottom)
}
