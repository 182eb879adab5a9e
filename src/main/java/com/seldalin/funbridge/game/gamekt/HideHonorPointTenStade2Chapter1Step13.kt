/*
 * Lesson step that hides the honorPointTen view through hideView and does nothing else.
 */
package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.hideHonorPointTenStade2Chapter1Step13() {
    hideView(honorPointTen)
}
