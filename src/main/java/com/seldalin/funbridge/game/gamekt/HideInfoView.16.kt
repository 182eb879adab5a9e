/*
 * Suspending, file-private extension on MiniBridgeLessonView that hands infoView to hideView.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideInfoView() = hideView(infoView)
