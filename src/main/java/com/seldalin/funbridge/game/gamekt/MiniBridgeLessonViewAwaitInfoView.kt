/*
 * Suspending extension that forwards to awaitView on the lesson view's infoView field.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitInfoView() {this.infoView.awaitView()}
