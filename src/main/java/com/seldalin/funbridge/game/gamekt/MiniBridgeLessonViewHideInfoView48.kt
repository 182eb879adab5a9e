/*
 * Hides infoView through hideView; being file-private, it can share its name.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideInfoView() {
    hideView(this.infoView)
}
