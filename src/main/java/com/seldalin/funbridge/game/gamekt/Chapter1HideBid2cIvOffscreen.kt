package com.seldalin.funbridge.game.gamekt

/** Stade 4, chapter 1: hides [MiniBridgeLessonView.bid2cIv], shifted by minus the measured width of the info view. */
internal class Chapter1HideBid2cIvOffscreen(private val view: MiniBridgeLessonView) {
    /**
     * The offset is read when this runs, so a zero width before layout gives zero shift.
     */
    suspend operator fun invoke() {
        // Suspends until the hide finishes, so the next step runs after it.
        view.hideView(
            view.bid2cIv,
            -view.infoView.measuredWidth.toFloat())
    }
}
