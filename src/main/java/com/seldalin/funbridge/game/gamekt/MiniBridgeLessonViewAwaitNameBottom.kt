/*
 * Suspending extension that forwards to awaitView on the lesson view's nameBottom field.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameBottom() {this.nameBottom.awaitView()}
