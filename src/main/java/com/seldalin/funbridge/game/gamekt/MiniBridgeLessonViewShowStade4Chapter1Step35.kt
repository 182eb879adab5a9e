package com.seldalin.funbridge.game.gamekt

/**
 * Lesson step that reveals the bottom player's name label.
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step35() {
   	showView(nameBottom)    //show name of bottom-player
}
