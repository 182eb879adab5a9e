/*
 * Suspending extension that forwards to awaitView on the lesson view's nameRight field.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameRight() {this.nameRight.awaitView()}
