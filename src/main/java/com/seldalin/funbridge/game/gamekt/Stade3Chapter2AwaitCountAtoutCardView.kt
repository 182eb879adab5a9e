/*
 * Lesson step that hands countAtoutCardView to the imported awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitCountAtoutCardView() {
    awaitView(countAtoutCardView)
}
