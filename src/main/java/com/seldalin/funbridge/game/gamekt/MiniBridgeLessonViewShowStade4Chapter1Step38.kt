/*
 * Lesson step that moves the hand view's first card, passing true.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step38() {
   	handView.moveFirstCardForMiniBridge(true)
}
