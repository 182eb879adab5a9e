/*
 * Handles the start-game dialog. The first button asks the activity to start the game, the second
 * does nothing, and the back-to-menu button finishes the activity.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.screens.training.minibridge.MiniBridgeDialogFragment

class InitGameDialogListener(private val activity :KTGameActivity) : MiniBridgeDialogFragment.MiniBridgeDialogListener {
    override fun onClickFirstBtn() {
        activity.requestStartGame()
    }

    override fun onClickSecondBtn() {
        // do nothing
    }

    override fun onClickBackToMenuBtn() {
        activity.finish()
    }
}
