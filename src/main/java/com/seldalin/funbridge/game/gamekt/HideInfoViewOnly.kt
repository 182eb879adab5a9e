/*
 * Hides infoView alone, leaving labelTv and bidPass as they are.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideInfoViewOnly() {
    infoView.hideView()
}
