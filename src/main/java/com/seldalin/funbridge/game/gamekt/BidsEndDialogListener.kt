/*
 * Handles the buttons of the dialog shown when bidding ends. The first button sets the activity's
 * game state to 2, clears the bids, stops further processing, makes all four hands' cards visible
 * and rebuilds the panel buttons. It does this by changing KTGameActivity's fields directly. The
 * second button does nothing, and the back button finishes the activity.
 */
package com.seldalin.funbridge.game.gamekt

import android.util.Log

import com.seldalin.funbridge.constants.SitPositionOnScreen
import com.seldalin.funbridge.screens.training.minibridge.MiniBridgeDialogFragment

class BidsEndDialogListener(private val activity:KTGameActivity) : MiniBridgeDialogFragment.MiniBridgeDialogListener {
    override fun onClickFirstBtn() {
        // The hand views are notified after this assignment, so they read the new state rather
        // than the bidding one.
        activity.mGameState = 2
        activity.showHonorPoint(SitPositionOnScreen.BOTTOM, false)
        activity.notifyHandViewsGameState()
        activity.removeBids()
        activity.mShouldProcess = false
        Log.d("XXX shouldProcess : ", "set to false on bids end")
        // Runs after removeBids, so it works on the bid area once it has been emptied.
        activity.calculateCenterBidSize()
        // Make the cards of every hand visible again
        activity.handWest?.setCardsVisibility(true)
        activity.handEst?.setCardsVisibility(true)
        activity.handNorth?.setCardsVisibility(true)
        activity.handSouth?.setCardsVisibility(true)

        // Set up the panel buttons again
        activity.initPanelButtons()
    }

    override fun onClickSecondBtn() {
        //Do nothing
    }

    override fun onClickBackToMenuBtn() {
        activity.finish()
    }

}
