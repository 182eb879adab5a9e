/*
 * Private suspending extension on MiniBridgeLessonView that hands its nameTop to the shared
 * awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitNameTop() {
    awaitView(nameTop)
}
