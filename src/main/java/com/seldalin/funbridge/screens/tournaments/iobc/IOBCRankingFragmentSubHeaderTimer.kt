/*
 * Counts down to a deadline on the ranking fragment's sub-header, rewriting its date text about
 * once per second and, at zero, requesting a new summary. The fragment's hasRefreshPeriod flag is
 * shared state: it is set before callSummary, so the refresh fires at most once while the flag
 * stays true.
 */
package com.seldalin.funbridge.screens.tournaments.iobc

import android.os.CountDownTimer
import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.bic.BicStateEnum
import com.seldalin.funbridge.viewutils.bic.BicSubHeaderView

class IOBCRankingFragmentSubHeaderTimer(
    private val fragment: IOBCRankingFragment,
    private val status: BicStateEnum,
    private val view: BicSubHeaderView,
    millis: Long
) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Skip once the fragment is detached, because requireContext throws when there is no
        // context.
        if (!fragment.isAdded) {
            return
        }
        if (status == BicStateEnum.NONE || status == BicStateEnum.COMING) {
            return
        }
        val te: String = when(status) {
            BicStateEnum.DAYOFF -> fragment.getString(R.string.finalBeginsIn, Utils.formatHeureDHHMMSS(fragment.requireContext(),millisUntilFinished,false))
            else -> Utils.formatHeureDHHMMSS(fragment.requireContext(),millisUntilFinished,false)
        }
        view.setDate(te)
    }

    override fun onFinish() {
        if (!fragment.isAdded) {
            return
        }
        if (status != BicStateEnum.NONE && status != BicStateEnum.COMING) {
            view.setDate("00:00:00")
        }
        if (!fragment.hasRefreshPeriod) {
            fragment.hasRefreshPeriod = true
            fragment.callSummary()
        }

    }
}
