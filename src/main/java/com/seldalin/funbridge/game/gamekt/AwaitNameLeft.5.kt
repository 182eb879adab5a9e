/*
 * Suspends through the shared awaitView helper, passing the lesson view's nameLeft.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend inline fun MiniBridgeLessonView.awaitNameLeft() = awaitView(nameLeft)
