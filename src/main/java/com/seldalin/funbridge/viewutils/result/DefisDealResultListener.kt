/*
 * Callbacks for opening one deal's result or the deal list.
 */
package com.seldalin.funbridge.viewutils.result

interface DefisDealResultListener {
    fun onClickShowDeal(gameIDstr: String, result: Double, score: Int, player2Id: Long)
    fun onClickDealList()
}
