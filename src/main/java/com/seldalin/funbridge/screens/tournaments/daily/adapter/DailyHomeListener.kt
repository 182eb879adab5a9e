/*
 * Callback through which a host is asked to show tournament details.
 */
package com.seldalin.funbridge.screens.tournaments.daily.adapter

interface DailyHomeListener {
    fun showDetailTournament(tournamentID: String, resultType: Int, finished: Boolean)
}
