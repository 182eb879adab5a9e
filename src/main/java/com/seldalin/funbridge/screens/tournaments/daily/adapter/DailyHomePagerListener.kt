/*
 * Actions a daily-tournament page forwards to its host: play, resume, open last archive, refresh.
 */
package com.seldalin.funbridge.screens.tournaments.daily.adapter

interface DailyHomePagerListener {
  fun playTournamentOfDay(tourIDstr: String)
  fun goToResumeTournament(tournamentID: String, resultType: Int, endDate: Long? = null)
  fun seeLastArchive(resultType: Int, tourIDstr: String)
  fun refreshNeeded()
}
