/*
 * Suspending, file-private extension on MiniBridgeLessonView that hands infoView to showView.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.showInfoView() = showView(infoView)
