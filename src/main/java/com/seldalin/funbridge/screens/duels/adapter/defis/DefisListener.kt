/*
 * Callbacks from duels list rows to their host. Rows report taps by player ID, pseudo, duel ID
 * string or the whole DuelHistory, and the host decides what follows.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis

import com.seldalin.funbridge.webservices.DuelHistory

interface DefisListener {
    fun onClickChallengeFriend()
    fun onClickChallengeRandomPlayer()
    fun onClickChallengeArgine()
    fun showPlayerInfo(playerId: Long, pseudo: String)
    /**
     * Called with playerDuelIDstr from the pending-invitation refuse icon, shown for status 3.
     */
    fun onClickRefuseInvitation(playerDuelIDstr: String)
    fun onClickAcceptInvitation(playerDuelIDstr: String)
    fun onClickDefierPlayer(playerID: Long)
    fun onClickHistoryPlayer(duelHistory: DuelHistory)
    fun showToast(message: String)
    fun onClickPLayDuel(duelHistory: DuelHistory)
    fun onClickShowCurrentDuel(duelHistory: DuelHistory)
    fun updateAllResultView(tourIDstr: String)
    fun onDuelTimerIsFinnish()
    fun searchFriend(keyword: String)
}
