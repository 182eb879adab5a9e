/*
 * Private suspending extension on MiniBridgeLessonView, usable only here, returning whatever
 * awaitView gives for infoView.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

private suspend fun MiniBridgeLessonView.awaitInfoView() =
    infoView.awaitView()
