/*
 * Hides the lesson's infoView by delegating to the view's hideView.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend inline fun MiniBridgeLessonView.hideInfoView() = hideView(infoView)
