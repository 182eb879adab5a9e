package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.awaitView

/**
 * Waits for the hand view
 */
internal suspend fun MiniBridgeLessonView.showStade4Chapter1Step30() {
    // Unlike Step3 and Step22, this step waits on handView rather than infoView.
    awaitView(handView)
}
