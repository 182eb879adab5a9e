/*
 * Suspending extension that forwards to awaitView on the lesson view's nameTop field.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitNameTop() {this.nameTop.awaitView()}
