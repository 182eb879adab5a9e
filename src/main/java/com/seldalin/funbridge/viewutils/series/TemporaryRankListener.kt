/*
 * Callback invoked when a click asks to show the temporary rank.
 */
package com.seldalin.funbridge.viewutils.series

interface TemporaryRankListener {
    fun onClickShowTemporaryRank()
}
