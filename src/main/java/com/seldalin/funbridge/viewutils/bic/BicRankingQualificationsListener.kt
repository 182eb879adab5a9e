/*
 * Receives taps on the ranking block, along with the state it was bound with.
 */
package com.seldalin.funbridge.viewutils.bic

interface BicRankingQualificationsListener {
    fun onClickRanking(stateEnum: BicStateEnum?)
}
