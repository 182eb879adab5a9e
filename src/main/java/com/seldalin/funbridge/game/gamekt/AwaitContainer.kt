/*
 * Suspending shortcut that calls awaitView on container and returns its result.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

suspend fun MiniBridgeLessonView.awaitContainer() = container.awaitView()
