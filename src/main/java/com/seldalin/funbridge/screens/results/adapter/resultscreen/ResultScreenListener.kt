/*
 * Callback a result row uses to open a played deal, given the deal's string ID.
 */
package com.seldalin.funbridge.screens.results.adapter.resultscreen

interface ResultScreenListener {
    fun openEndOfDeal(dealIDstr: String)
}
