/*
 * Callbacks for stats views: showPopup reports a selected view with its key and block type, and
 * onClickCompareTo reports a compare request.
 */
package com.seldalin.funbridge.viewutils.stats

import com.seldalin.funbridge.screens.myAccount.stats.StatsBlockTypeEnum
import com.seldalin.funbridge.viewutils.text.NexaBold

interface StatsListener {
    fun showPopup(fromViewId : Int, viewSelected : NexaBold, key : String, statsBlockTypeEnum : StatsBlockTypeEnum)
    fun onClickCompareTo()
}
