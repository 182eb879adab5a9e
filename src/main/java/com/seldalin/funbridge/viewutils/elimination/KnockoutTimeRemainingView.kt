/*
 * A card view that shows one knockout tournament status line chosen from a summary response: a
 * registration countdown, a countdown to the tournament start, the time left in the player's
 * current match, or the start date of their next match. setData tests these cases in a fixed order
 * and hides the card when none applies. The timed cases go through startTimer, which runs a
 * CountDownTimer measured against server time. It also stores a closure so onAttachedToWindow can
 * rebuild a countdown that onDetachedFromWindow cancelled. Only the registration countdown calls
 * the listener when it runs out.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.KnockoutTimeRemainingViewBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.responses.GetKnockoutSummaryResponse
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.elimination.KnockoutTimeRemainingView.BeginningState.*
import com.seldalin.funbridge.webservices.Match

class KnockoutTimeRemainingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {
    private val binding: KnockoutTimeRemainingViewBinding =
        KnockoutTimeRemainingViewBinding.inflate(LayoutInflater.from(context), this)

    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the last startTimer call so reattaching recreates the countdown and recomputes the
     * time left from server time. It is cleared by setData and by onFinish, so a countdown that
     * has ended is never restarted.
     */
    private var restartTimer: (() -> Unit)? = null

    interface ElapsedTimeListener {
        fun onElapsedTime()
    }

    /**
     * Assigned at the top of setData, before any timer can start, so onFinish always finds it set.
     */
    private lateinit var listener: ElapsedTimeListener

    enum class BeginningState {
        CAN_REGISTER,
        WAIT_TO_PLAY,
        PLAYING
    }

    fun setData(listener: ElapsedTimeListener, summary: GetKnockoutSummaryResponse) {
        this.listener = listener

        // Stops the previous state's countdown so it can neither overwrite the new text nor call
        // the listener later.
        countDownTimer?.cancel()
        restartTimer = null

        val currentMatch = summary.currentMatch
        // Done when the round is over, the player has finished their part of the match, or is not in it
        var matchIsDone = (summary.eliminationRound != null)
        if (!matchIsDone && currentMatch != null) {
            if (currentMatch.player1ItsMe())
                matchIsDone = currentMatch.endDatePlayer1 != null
            else if (currentMatch.player2ItsMe())
                matchIsDone = currentMatch.endDatePlayer2 != null
            else
                matchIsDone = true
        }

        // The first true branch wins. While registration is open the countdown runs even when the
        // card is hidden for a registered player, so onElapsedTime still fires when registration
        // closes.
        if (!summary.maxRegistrationDateExceeds()){
            binding.knockoutTimeTv.setTextColor(ContextCompat.getColor(context, R.color.orange700))
            startTimer(summary.maxRegistrationDate,CAN_REGISTER)
            if (summary.registered){
                hide()
            }
            else{
                show()
            }
        }
        else if (!summary.isStarted){
            binding.knockoutTimeTv.setTextColor(ContextCompat.getColor(context, R.color.orange700))
            startTimer(summary.startDate,WAIT_TO_PLAY)
            show()
        }
        else if ( currentMatch != null &&
            !matchIsDone &&
            currentMatch.status == Match.MatchStatus.PLAYING.name &&
                !currentMatch.isFinnish){

            binding.knockoutTimeTv.setTextColor(ContextCompat.getColor(context, R.color.neutral400))
            binding.knockoutTimeIcon.apply {
                setImageResource(R.drawable.attention)
                setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.orange700), PorterDuff.Mode.SRC_IN))
            }
            val date = currentMatch.endDate
            startTimer(date,PLAYING)
            show()
        }
        else if (summary.eliminationRound != null || !summary.registered){
            hide()
        }
        else {
            val nextMatch = summary.nextMatch
            // BYE matches are skipped, since no start time is shown for them.
            val displayNextStart =((currentMatch != null && !currentMatch.isStarted  && currentMatch.status != Match.MatchStatus.BYE.name) ||
                    (nextMatch != null && nextMatch.status != Match.MatchStatus.BYE.name))
            if (displayNextStart){
                binding.knockoutTimeTv.setTextColor(ContextCompat.getColor(context, R.color.neutral400))
                // Uses the current match's start when it is unstarted and not a BYE. Otherwise the
                // second clause of displayNextStart must have been true, so nextMatch is not null.
                val date = if (currentMatch != null && !currentMatch.isStarted && currentMatch.status != Match.MatchStatus.BYE.name) currentMatch.startDate else nextMatch!!.startDate
                val formattedDate = Utils.formatDateddMMMMathhmm(date, context)
                binding.knockoutTimeTv.text = context.getString(R.string.yourNextTourStartsOn, formattedDate)

                binding.knockoutTimeIcon.apply {
                    setImageResource(R.drawable.time)
                    setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.neutral400), PorterDuff.Mode.SRC_IN))
                }
                show()
            }
            else
                hide()
        }
    }

    private fun startTimer(date:Long, state:BeginningState) {
        countDownTimer?.cancel()
        restartTimer = { startTimer(date, state) }
        // For example, a date 90,000 ms past server time gives about 90 one-second ticks. A zero
        // or negative value makes the timer finish almost at once, which hides the card.
        val remainingTime = date - CurrentSession.getServerTime()

        countDownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                when (state) {
                    CAN_REGISTER -> {
                        binding.knockoutTimeTv.text = String.format("%s.  %s",
                            context.getString(R.string.mandatoryRegistration),
                            context.getString(R.string.registrationRemainingTime,Utils.formatRemainingTime(context,millisUntilFinished))
                        )
                    }
                    WAIT_TO_PLAY -> {
                        binding.knockoutTimeTv.text = String.format("%s : %s",
                            context.getString(R.string.tournamentBeginDate),
                            Utils.formatRemainingDatedhmm(context, millisUntilFinished)
                        )
                    }
                    PLAYING -> {
                        binding.knockoutTimeTv.text = context.getString(R.string.tourRemainingTime, Utils.formatRemainingDatedhmm(context,millisUntilFinished))
                    }
                }
            }

            override fun onFinish() {
                // Cleared first so a later reattach does not restart a countdown that has already
                // elapsed.
                restartTimer = null
                if (state == CAN_REGISTER)
                    listener.onElapsedTime()
                cancel()
                hide()
            }
        }
        (countDownTimer as CountDownTimer).start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds the countdown that was cancelled on detach, using a fresh remaining time.
        restartTimer?.invoke()
    }

    override fun onDetachedFromWindow() {
        // Cancels only the timer and keeps restartTimer, so the countdown resumes when the view is
        // attached again.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }
}
