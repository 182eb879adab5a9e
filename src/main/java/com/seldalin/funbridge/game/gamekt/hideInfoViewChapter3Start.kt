package com.seldalin.funbridge.game.gamekt

/**
 * Hands infoView to hideView unchanged, the same as hideInfoViewChapter3End.
 */
suspend fun MiniBridgeLessonView.hideInfoViewChapter3Start() {
    hideView(infoView)
}
