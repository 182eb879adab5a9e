/*
 * Suspending private extension on MiniBridgeLessonView that passes its infoView to showView,
 * returning that call's result.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.showInfoView() = showView(infoView)
