/*
 * Suspending extension that passes infoView to the same lesson view's showView.
 */
package com.seldalin.funbridge.game.gamekt

suspend fun MiniBridgeLessonView.showInfoView() {this.showView(this.infoView)}
