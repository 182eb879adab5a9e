/*
 * Passes this lesson view's infoView to its own suspending hideView method.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoView74() { hideView(infoView); }
