/*
 * Callbacks a row uses to open a deal's game or a player's visit card.
 */
package com.seldalin.funbridge.screens.results.adapter.endofdealallcontracts

import com.seldalin.funbridge.webservices.ResultDeal

interface EndOfDealAllContractsListener {
    fun viewGame(rd: ResultDeal)
    fun launchVisitCard(playerID: Long, pseudo: String)
}
