/*
 * Declares one callback that asks the host to show tournament history.
 */
package com.seldalin.funbridge.viewutils.series

interface LastTournamentListener {
    fun showTournamentsHistory()
}
