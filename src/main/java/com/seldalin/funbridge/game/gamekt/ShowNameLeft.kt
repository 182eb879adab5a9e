/*
 * Suspending shortcut that passes nameLeft to showView and returns its result.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showNameLeft() = showView(nameLeft)
