/*
 * Suspending extension that forwards to awaitView on the lesson view's nameLeft field.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameLeft() {this.nameLeft.awaitView()}
