/*
 * Private suspending extension on MiniBridgeLessonView that hands its nameRight to the shared
 * awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitNameRight() {
    awaitView(nameRight)
}
