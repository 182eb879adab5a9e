/*
 * Shows infoView through showView, passing only the view and leaving other arguments at their
 * defaults.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoView() = this@showInfoView.showView(
    view = this@showInfoView.infoView,
)
