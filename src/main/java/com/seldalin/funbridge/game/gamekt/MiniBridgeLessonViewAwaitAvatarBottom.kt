/*
 * Suspending extension that forwards to awaitView on the lesson view's avatarBottom field.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarBottom() {this.avatarBottom.awaitView()}
