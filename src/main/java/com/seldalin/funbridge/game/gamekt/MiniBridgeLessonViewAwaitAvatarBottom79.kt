/*
 * Suspends the caller until awaitView returns for this lesson view's avatarBottom.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarBottom79() { avatarBottom.awaitView(); }
