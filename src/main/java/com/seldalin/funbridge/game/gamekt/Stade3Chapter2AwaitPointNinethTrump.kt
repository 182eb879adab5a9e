/*
 * Lesson step that hands pointNinethTrump to the imported awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitPointNinethTrump() {
    awaitView(pointNinethTrump)
}
