/*
 * Hides nameLeft through hideView; callable only from code in this file.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideNameLeft() {
    hideView(this.nameLeft)
}
