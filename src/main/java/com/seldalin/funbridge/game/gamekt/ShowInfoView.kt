/*
 * Suspending shortcut that passes infoView to showView and returns its result.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoView() = showView(infoView)
