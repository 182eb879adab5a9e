/*
 * Lesson step that hands pointFrom10Trump to the imported awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitPointFrom10Trump() {
    awaitView(pointFrom10Trump)
}
