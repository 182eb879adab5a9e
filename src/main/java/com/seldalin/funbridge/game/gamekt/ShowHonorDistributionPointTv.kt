package com.seldalin.funbridge.game.gamekt

internal suspend fun MiniBridgeLessonView.showHonorDistributionPointTv() {
    // Reads measuredWidth, which is 0 before the tv is measured.
    showView(
        honorDistributionPointTv,
        // center the tv horizontally in the table center area
        tableCenterX + (tableCenterWidth - honorDistributionPointTv.measuredWidth) / 2f
    )
}
