/*
 * Private suspending extension on MiniBridgeLessonView that hands its nameBottom to the shared
 * awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitNameBottom() {
    awaitView(nameBottom)
}
