/*
 * Lists the comparison targets with their label resources; PLAYER uses -1 in place of a resource.
 */
package com.seldalin.funbridge.screens.myAccount.stats

import com.seldalin.funbridge.R

enum class StatsTypeEnum(val textRes: Int) {
    ALL_PLAYERS(R.string.allPlayers),
    SERIE_PLAYERS(R.string.MySerie),
    SERIE_ELITE(R.string.eliteSeriesOnly),
    ALL_DEALS(R.string.allMyDeals),
    PLAYER(-1)
}
