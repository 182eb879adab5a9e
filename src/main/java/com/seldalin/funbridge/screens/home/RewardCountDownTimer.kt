/*
 * Ticks every 1000 ms toward a reward. In landscape it writes the formatted remaining time into
 * the dashboard, and in portrait it cancels the fragment's stored timer. On finish it reveals the
 * reward notification view.
 */
package com.seldalin.funbridge.screens.home

import android.os.CountDownTimer

import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils

class RewardCountDownTimer(millisInFuture: Long, private val fragment: DashboardFragment) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Ticks are ignored once the fragment is no longer added.
        if(!fragment.isAdded) return

        if(fragment.isLandscape()) {
            val txt = Utils.formatRemainingDatedhmm(fragment.context, millisUntilFinished)
            fragment.binding.dashboardRewardText?.text = txt
        } else {
            fragment.mCountDownRewardTimer?.cancel()
        }
    }

    override fun onFinish() {

        fragment.mCountDownRewardTimer?.cancel()
        fragment.binding.dashboardRewardNotifs.show()

    }
}
