package com.seldalin.funbridge.game.gamekt

/**
 * Lesson step that shows the bottom name again, as step 35 does.
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step39() {
   	showView(nameBottom)    //show name of bottom-player
}
