/*
 * Holds one deal's result together with its result type, plus an optional current contract and
 * deal position.
 */
package com.seldalin.funbridge.screens.results.model

import com.seldalin.funbridge.webservices.ResultDeal

data class EndOfDealAllContractsData(
    val resultDeal: ResultDeal,
    val resultType: Int,
    val currentContract : String? = null,
    val currentDealPosition: Int? = null
)
