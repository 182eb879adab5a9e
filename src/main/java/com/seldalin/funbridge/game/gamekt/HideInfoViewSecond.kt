/*
 * Suspending shortcut that passes infoView to hideView and returns its result.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoViewSecond() = hideView(infoView)
