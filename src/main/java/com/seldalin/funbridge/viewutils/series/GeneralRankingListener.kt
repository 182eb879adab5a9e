/*
 * Host callbacks for loading series rankings and opening ranking or player details.
 */
package com.seldalin.funbridge.viewutils.series

interface GeneralRankingListener {
    fun getSerie()
    fun getFriendSerie()
    fun showAllRanking(selectedTabPosition: Int)
    fun showPlayerDetail(playerId: Long, playerPseudo: String)
}
