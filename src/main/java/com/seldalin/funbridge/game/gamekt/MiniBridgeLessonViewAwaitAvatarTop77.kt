/*
 * Suspends the caller until awaitView returns for this lesson view's avatarTop.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitAvatarTop77() { avatarTop.awaitView(); }
