/*
 * Shows a card with the player's progress in a knockout tournament: the board title, the round and
 * status of the current or next match, a live countdown, and the next match date. setData is the
 * only entry point. It rebuilds every view from the summary and keeps a closure that calls itself
 * again, so that attaching to a window redraws the card and restarts any countdown. The timer
 * field is shared by all branches and is cancelled before each rebuild. Countdowns report
 * deadlines to the listener through onTimerFinished.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.KnockoutTableProgressViewBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.responses.GetKnockoutSummaryResponse
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.webservices.Match

class KnockoutTableProgressView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): MaterialCardView(context, attrs) {
    /**
     * Passing this as the parent attaches the inflated layout directly as the card's children.
     */
    private val binding: KnockoutTableProgressViewBinding = KnockoutTableProgressViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the most recent countdown so that detaching or a new setData can cancel it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Stays null until setData is first called, so attaching before then does nothing.
     */
    private var restartTimer: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rerunning setData works out the remaining time again from the current server time, so
        // the countdown does not resume from a stale value.
        restartTimer?.invoke()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops ticks from writing to a detached view and stops onFinish from firing
        // while the card is off screen.
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setData(listener: KnockoutTableProgressListener, summary: GetKnockoutSummaryResponse) {
        // Binding again on attach restarts the countdown that detaching cancelled.
        restartTimer = { setData(listener, summary) }
        val currentMatch = summary.currentMatch
        val nextMatch = summary.nextMatch

        binding.knockoutTableHeaderTitle.text = if (summary.finished) {
            context.getString(R.string.seeTournamentBoard)
        } else {
            context.getString(R.string.tournamentBoard)
        }

        // Gives true only when eliminationRound is null, the current match exists, and the run
        // block returns false. For example, if the user is player2 and endDatePlayer2 is null, the
        // block returns false and the result is true. A null currentMatch makes the block null,
        // and null != false, so the result is false.
        val iAmQualified = if(summary.eliminationRound != null || currentMatch?.run {
                if (this.player1ItsMe()) {
                    endDatePlayer1 != null
                } else {
                    !this.player2ItsMe() || endDatePlayer2 != null
                }
            } != false) {
            false
        } else {
            true
        }
        if (summary.isStarted()) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }

        // OR keeps the flags already set and adds underlining.
        binding.knockoutTableSeeBoard.paintFlags = binding.knockoutTableSeeBoard.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.knockoutTableSeeBoard.setOnClickListener { listener.onClickSeeBoard() }

        // Any earlier countdown is stopped before a branch decides whether to create a new one.
        timer?.cancel()
        if (currentMatch== null || currentMatch.status == Match.MatchStatus.FINISHED.name) {
            binding.knockoutTableTimer.hide()
            // The safe call also proves currentMatch is non-null here, which the !! accesses below
            // depend on. This covers a match marked FINISHED while isFinnish() is still false.
            if (!summary.finished && currentMatch?.isFinnish() == false) {
                binding.knockoutTableStatusIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        UtilsKT.tourStepIcon(currentMatch.roundNumber!!, currentMatch.nbTotalRound!!)
                    )
                )
                binding.knockoutTableStatusTitle.text = UtilsKT.tourStep(
                    currentMatch.roundNumber!!,
                    currentMatch.nbTotalRound!!,
                    context
                )
                binding.knockoutTableStatus.text = context.getString(R.string.ongoingMaj)

                binding.knockoutTableTimer.show()
                binding.knockoutTableTimer.background = ContextCompat.getDrawable(
                    binding.knockoutTableTimer.context,
                    R.drawable.rectangle_neutral100_32_rounded
                )

                timer?.cancel()
                // The duration is endDate minus server time in milliseconds, ticking each second.
                // For example, an endDate 90000 ms ahead gives about 90 ticks. A zero or negative
                // value makes the timer finish at once.
                timer =
                    object : CountDownTimer(
                        currentMatch.endDate!!.minus(
                            CurrentSession.getServerTime()
                        ), 1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            binding.knockoutTableTimer.text = Utils.formatHeureHHMMSS(
                                binding.knockoutTableTimer.context,
                                millisUntilFinished,
                                false
                            )
                        }

                        override fun onFinish() {
                            // The delayed post is separate from the timer, so cancelling the timer
                            // later does not remove it.
                            if (currentMatch.isFinnish()) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    listener.onTimerFinished()
                                }, 15000)
                            }
                        }
                    }
                timer?.start()
            } else if (nextMatch != null) {
                binding.knockoutTableStatusIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        UtilsKT.tourStepIcon(nextMatch.roundNumber!!, nextMatch.nbTotalRound!!)
                    )
                )
                binding.knockoutTableStatusTitle.text = UtilsKT.tourStep(
                    nextMatch.roundNumber!!,
                    nextMatch.nbTotalRound!!,
                    context
                )
                binding.knockoutTableStatus.text = context.getString(R.string.coming)
            } else {
                // With no current or next match, the status and next-match rows are hidden and the
                // whole header opens the board.
                binding.knockoutTableEndGroup.hide()
                hideNextGroup()
                binding.knockoutTableHeaderArrow.show()
                binding.knockoutTableHeader.setOnClickListener {  listener.onClickSeeBoard() }
            }
        } else {
            // Reached only when currentMatch is non-null and its status is not FINISHED.
            binding.knockoutTableStatusIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    UtilsKT.tourStepIcon(currentMatch.roundNumber!!, currentMatch.nbTotalRound!!)
                )
            )
            binding.knockoutTableStatusTitle.text = UtilsKT.tourStep(
                currentMatch.roundNumber!!,
                currentMatch.nbTotalRound!!,
                context
            )
            // PLAYING and BYE both count as ongoing; any other status is shown as coming.
            binding.knockoutTableStatus.text =
                context.getString(
                    if (currentMatch.status == Match.MatchStatus.PLAYING.name || currentMatch.status == Match.MatchStatus.BYE.name) {
                        R.string.ongoingMaj
                    } else {
                        R.string.coming
                    }
                )
            // The countdown is hidden when the match is not ongoing, its endDate has already
            // passed on server time, or it has not started. For example, a PLAYING match whose
            // endDate was 5 s ago hides the timer.
            if ((currentMatch.status != Match.MatchStatus.PLAYING.name && currentMatch.status != Match.MatchStatus.BYE.name) || currentMatch.endDate
                    .minus(CurrentSession.getServerTime()) <= 0 ||
                !currentMatch.isStarted()
            ) {
                binding.knockoutTableTimer.hide()
                // A WAITING match has no visible countdown, but a silent timer runs until
                // startDate so the listener is told when the match begins.
                if (currentMatch.status == Match.MatchStatus.WAITING.name) {
                    // Notify the listener once the match start date is reached
                    timer =
                        object : CountDownTimer(
                            currentMatch.startDate!!.minus(CurrentSession.getServerTime()), 1000
                        ) {
                            override fun onTick(millisUntilFinished: Long) {}

                            override fun onFinish() {
                                listener.onTimerFinished()
                            }
                        }
                    timer?.start()
                }
            } else {
                binding.knockoutTableTimer.show()
                // The green background is used only when iAmQualified is true; otherwise the
                // neutral one is used.
                binding.knockoutTableTimer.background = if (iAmQualified) ContextCompat.getDrawable(
                    binding.knockoutTableTimer.context,
                    R.drawable.rectangle_green100_32_rounded
                ) else
                    ContextCompat.getDrawable(
                        binding.knockoutTableTimer.context,
                        R.drawable.rectangle_neutral100_32_rounded
                    )

                timer =
                    object : CountDownTimer(
                        currentMatch.endDate!!.minus(
                            CurrentSession.getServerTime()
                        ), 1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            binding.knockoutTableTimer.text = Utils.formatHeureHHMMSS(
                                binding.knockoutTableTimer.context,
                                millisUntilFinished,
                                false
                            )
                        }

                        override fun onFinish() {
                            // On expiry, the listener is notified only for a BYE, when player1
                            // already has an end date, or when an elimination round exists.
                            if (currentMatch.status == Match.MatchStatus.BYE.name || currentMatch.endDatePlayer1 != null ||
                                summary.eliminationRound != null
                            ) {
                                listener.onTimerFinished()
                            }
                        }
                    }
                timer?.start()
            }

            // Once the final round has started there is no later match to announce.
            if (currentMatch.isStarted() && currentMatch.roundNumber == currentMatch.nbTotalRound) {
                hideNextGroup()
            }
        }
        // The next-match row stays visible only if the current match has not started or a next
        // match exists. Its date comes from the unstarted current match first, then from
        // nextMatch.
        if (!(currentMatch!= null && !currentMatch.isStarted()) && nextMatch == null) {
            hideNextGroup()
        } else {
            val nextMatchDate = (if (currentMatch!= null && !currentMatch.isStarted())
                currentMatch
            else
                nextMatch)!!.startDate!!

            binding.knockoutTableNextTitle.text = context.getString(
                R.string.nextMatchDate,
                Utils.formatDateddMMMMathhmm(nextMatchDate, context)
            )

            showNextGroup()
        }
    }

    /**
     * The icon, title and separator are always hidden or shown together as one group.
     */
    private fun hideNextGroup() {
        binding.knockoutTableNextIcon.hide()
        binding.knockoutTableNextTitle.hide()
        binding.knockoutTableSeparator3.hide()
    }

    private fun showNextGroup() {
        binding.knockoutTableNextIcon.show()
        binding.knockoutTableNextTitle.show()
        binding.knockoutTableSeparator3.show()
    }

    /**
     * onClickSeeBoard comes from the see-board link and, in the no-match case, from the header.
     * onTimerFinished comes from the countdowns built in setData.
     */
    interface KnockoutTableProgressListener {
        fun onClickSeeBoard()
        fun onTimerFinished()
    }
}
