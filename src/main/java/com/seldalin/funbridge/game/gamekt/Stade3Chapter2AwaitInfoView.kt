/*
 * Lesson step that hands infoView to the imported awaitView helper.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

internal suspend fun MiniBridgeLessonView.awaitInfoView() {
    awaitView(infoView)
}
