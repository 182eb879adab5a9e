/*
 * Ticks about once a second and rewrites the detail fragment's date line as the ongoing label, a
 * dash, and the time left until the tournament ends, with the label colored green. When the
 * countdown expires, it asks the fragment to reload the tournament. onTick reads mTournament,
 * binding and string resources from the fragment it holds, and skips all of this while that
 * fragment is not added.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.Utils

class PairTournamentCountDownTimer(
        millisInFuture: Long, private val fragment: PairTournamentDetailFragment) : CountDownTimer(millisInFuture, 1000) {


    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isAdded) {
            // Time left is the tournament end minus the server time, not millisUntilFinished, so
            // the display follows the server clock.
            val countdown: String = Utils.formatRemainingDatedhmm(fragment.context, fragment.mTournament.endDate - CurrentSession.getServerTime())
            val currentOngoingText: String = String.format("%s - %s", fragment.getString(R.string.ongoingMaj), countdown)
            // The format places the label first, so a span from 0 to the label's length covers
            // exactly that label: a 7-character label colors characters 0 to 6 only.
            val firstWordLength: Int = fragment.getString(R.string.ongoingMaj).length
            val spannable = SpannableStringBuilder(currentOngoingText)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(
                    fragment.requireContext(), R.color.green500)), 0, firstWordLength,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            fragment.binding.pairDetailDateBis.text = spannable

        }
    }

    override fun onFinish() {
        fragment.callPairTournament()
    }
}
