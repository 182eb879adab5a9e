/*
 * Hides infoView through hideView; file-private, so same-named copies never clash.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideInfoView() {
    hideView(this.infoView)
}
