/*
 * Suspending extension that forwards to awaitView on the lesson view's avatarTop field.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarTop() {this.avatarTop.awaitView()}
