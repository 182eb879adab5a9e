/*
 * Animates infoView out through hideView, leaving translationX and startDelay at their defaults.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoView() = this@hideInfoView.hideView(
    view = this@hideInfoView.infoView,
)
