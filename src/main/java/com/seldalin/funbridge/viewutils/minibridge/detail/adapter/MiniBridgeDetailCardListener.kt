/*
 * Callback invoked with the tapped deal when a detail card is clicked.
 */
package com.seldalin.funbridge.viewutils.minibridge.detail.adapter

import com.seldalin.funbridge.webservices.minibridge.StageDealDetail

interface MiniBridgeDetailCardListener {

    fun onClickDetail(stageDealDetail : StageDealDetail)
}
