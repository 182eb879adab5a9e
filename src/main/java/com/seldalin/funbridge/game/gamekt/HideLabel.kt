/*
 * Suspends while labelTv.hideView runs, touching no other lesson view.
 */
package com.seldalin.funbridge.game.gamekt

private suspend fun MiniBridgeLessonView.hideLabel() {
    labelTv.hideView()
}
