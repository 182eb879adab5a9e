/*
 * Adapts the unregister dialog's confirm callback by forwarding it to the detail fragment's
 * callUnregisterTour.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

class UnregisterPopupListener(private val fragment: PairTournamentDetailFragment) : PairTournamentUnregisterDialogFragment.PairTournamentUnregisterListener {
    override fun onClickUnregisterBtn() {
        fragment.callUnregisterTour()
    }
}
