/*
 * Private suspending extension on MiniBridgeLessonView, usable only here, returning whatever
 * awaitView gives for nameLeft.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitNameLeft() =
    nameLeft.awaitView()
