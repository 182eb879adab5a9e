/*
 * Suspending extension that passes infoView to the same lesson view's hideView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.hideInfoView() {this.hideView(this.infoView)}
