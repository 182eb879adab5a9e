/*
 * Shows the header of a knockout tournament summary: start time or ongoing state, round length,
 * deals per round, registrants with friend avatars, a premium badge, a price and, on tablets, a
 * single action button. setData is the entry point. It fills every child view from a
 * GetKnockoutSummaryResponse and, when the tablet flag is set, hands the button to
 * initSubscribeButton. Some button states show a countdown run by startTimer, and startTimer keeps
 * its last call in restartTimer. Attaching the view to a window rebuilds that timer, and detaching
 * it cancels the timer. When a countdown ends, the host is asked through
 * RegisteredListener.callSummaryHome to reload the summary.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.KnockoutSubHeaderViewBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.responses.GetKnockoutSummaryResponse
import com.seldalin.funbridge.show
import com.seldalin.funbridge.underline
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.Utils.colorRGBAToARGB
import com.seldalin.funbridge.utils.Utils.formatRemainingTime
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarListView
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.PlayerLight
import java.util.Locale

class KnockoutSubHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's children become direct children of this
     * ConstraintLayout.
     */
    private val binding: KnockoutSubHeaderViewBinding =
        KnockoutSubHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The one live countdown. startTimer cancels it before creating a new one, so two timers never
     * write to the secondary label at once.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Replays the last startTimer call with the same absolute end time. onFinish sets it to null,
     * so a countdown that has already ended is not restarted when the view is attached again.
     */
    private var restartTimer: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The restarted timer works out its duration again from server time, so time spent
        // detached is subtracted rather than resumed.
        restartTimer?.invoke()
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so ticks stop touching the views and onFinish cannot call the
        // listener while detached. restartTimer is kept so the next attach can restart it.
        cancelTimer()
        super.onDetachedFromWindow()
    }

    fun setData(
        summary: GetKnockoutSummaryResponse,
        listener: RegisteredListener
    ) {
        binding.knockoutSubHeaderTimeTv.apply {
            // A started tournament shows the ongoing label in green. Otherwise the formatted start
            // date is shown in neutral, with a lowercase first letter (for example, a weekday
            // name) turned to title case.
            text = if(summary.isStarted()){
                context.getString(R.string.ongoingMaj)
            } else {
                Utils.formatDateEEEEddMMMMathhmm(summary.startDate, context).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            setTextColor(ContextCompat.getColor(context, if (summary.isStarted()) R.color.green500 else R.color.neutral500))
            // After the end this label is hidden and the finish label below takes its place.
            visibility = if(summary.finished) GONE else VISIBLE
        }

        binding.knockoutSubHeaderFinishTv.visibility = if(summary.finished) VISIBLE else GONE
        binding.knockoutSubHeaderGiftTv.apply {
            // Shown only when finished and at least one diamond was won. getQuantityString picks
            // the plural form from the count and also puts the count into the text.
            visibility = if(summary.finished && summary.wonDiamonds != 0) VISIBLE else GONE
            text = context.resources.getQuantityString(R.plurals.plural_won_diamonds, summary.wonDiamonds, summary.wonDiamonds)
        }

        binding.knockoutSubHeaderDealNumberTv.run {
            // The count is joined to the plural noun by hand. For 4 deals this gives "4 " followed
            // by the form chosen for 4, which then goes into the tourDuration pattern.
            val nbDeal = "${summary.nbDealPerRound} ${resources.getQuantityString(R.plurals.plural_deal, summary.nbDealPerRound)}"
            text = context.getString(R.string.tourDuration, nbDeal)
            show()
        }
        setRoundDuration(summary.finished, summary.roundDuration)
        setSubscriber(summary.nbRegisteredPlayers, summary.nbRegisteredFriends, listener)
        setFriends(summary.registeredFriends, summary.nbRegisteredFriends, listener)

        binding.knockoutSubHeaderPremiumBadge.apply {
            // A null or empty plan hides the badge. "PREMIUM_PLUS" selects the plus badge, and any
            // other non-empty value selects the standard badge.
            visibility = if(summary.subscriptionPlanRequired.isNullOrEmpty()) GONE else VISIBLE
            if(!summary.subscriptionPlanRequired.isNullOrEmpty()){
                setImageResource(if(summary.subscriptionPlanRequired == "PREMIUM_PLUS") R.drawable.premium_plus_badge else R.drawable.premium_badge )
            }
        }

        binding.knockoutSubHeaderPrice.run {
            setPriceTag(summary.cost, summary.free)
            // The price is filled in every time but hidden once the tournament is finished.
            if (summary.finished) hide()
        }
        setSubscribed(summary.registered, summary.isStarted())
        // The disqualified label needs an elimination round and an unfinished tournament.
        binding.knockoutSubHeaderDisqualifiedTv.visibility = if(summary.eliminationRound != null && !summary.finished) VISIBLE else GONE

        // The action button is set up only when the tablet resource flag is true. On other devices
        // setData leaves the button as it is.
        if(resources.getBoolean(R.bool.isTablette)){
            initSubscribeButton(listener, summary)
        }
    }

    /**
     * roundDuration is in minutes and is shown in the largest whole unit, using integer division.
     * For example, 2880 becomes 2 days, 1500 becomes 1 day (the extra hours are dropped), 90
     * becomes 1 hour and 45 stays 45 minutes. Values of 1 or less, including 0, use the singular
     * word.
     */
    private fun setRoundDuration(isFinished: Boolean, roundDuration: Int) {
        if(roundDuration >= 24*60) {
            val value = roundDuration/60/24
            val durationWithUnit = "$value ${if(value > 1) context.getString(R.string.durationDays) else context.getString(R.string.durationDay)}"
            binding.knockoutSubHeaderDurationTv.text = context.getString(R.string.tourDuration, durationWithUnit)
        }else if(roundDuration >= 60){
            val value = roundDuration/60
            val durationWithUnit = "$value ${if(value > 1) context.getString(R.string.durationHours) else context.getString(R.string.durationHour)}"
            binding.knockoutSubHeaderDurationTv.text = context.getString(R.string.tourDuration, durationWithUnit)
        }else{
            val durationWithUnit = "$roundDuration ${if(roundDuration > 1) context.getString(R.string.durationMinutes) else context.getString(R.string.durationMinute)}"
            binding.knockoutSubHeaderDurationTv.text = context.getString(R.string.tourDuration, durationWithUnit)
        }
        // Hidden after the end, like the time label.
        binding.knockoutSubHeaderDurationTv.apply {
            visibility = if(isFinished) GONE else VISIBLE
        }
    }

    private fun setSubscriber(
        subscribeCount: Int,
        friendCount: Int,
        listener: RegisteredListener
    ) {
        // With 12 registrants and 1 friend the text reads "12 " plus the plural registered word,
        // then " (1 " plus the singular friend word and ")", all lowercased. A friend count of 0
        // leaves out the parentheses.
        binding.knockoutSubHeaderSubscriberCountTv.apply {
            show()
            text = buildString {
                append("$subscribeCount ")
                append(context.getString(if(subscribeCount > 1) R.string.registeredPlural else R.string.Registered).lowercase())
                if(friendCount != 0){
                    append(" (")
                    append(friendCount)
                    append(" ")
                    append(context.getString(if(friendCount > 1) R.string.friends else R.string.Friend).lowercase())
                    append(")")
                }
            }
            // Underlined through the paint flag, and the whole label forwards clicks to
            // onRegisteredClick.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                listener.onRegisteredClick()
            }
        }
    }

    private fun setFriends(
        friends: List<PlayerLight>,
        nbRegisteredFriends: Int,
        listener: RegisteredListener
    ) {
        // Avatars appear only when the list holds at least two friends, so a single friend keeps
        // the row hidden.
        val showFriend = friends.size > 1
        binding.knockoutSubHeaderAvatarFriendLayout.apply {
            visibility = if(showFriend) VISIBLE else GONE
            if(showFriend){
                // Pad with empty slots for registered friends not included in the list
                val friendsAndMault = mutableListOf<PlayerLight?>().apply {
                    addAll(friends)
                    // With 5 registered friends and 2 in the list, 3 nulls are appended. When the
                    // list is as long as the count or longer, repeat gets zero or a negative count
                    // and adds nothing.
                    repeat(nbRegisteredFriends - friends.size){
                        add(null)
                    }
                }
                setAvatarsLayout(friendsAndMault,
                    context,
                    true,
                    3,
                    object : HistoryAvatarListView.HistoryAvatarListListener {
                        // Avatar taps pass the player's id and pseudo straight to the listener.
                        override fun onClickAvatar(playerId: Long, pseudo: String) {
                            listener.onPlayerClick(playerId, pseudo)
                        }
                    })
            }
        }
    }

    /**
     * The "subscribed" label shows only for a registered player before the start. isStarted
     * defaults to false when it is not given.
     */
    private fun setSubscribed(subscribed: Boolean, isStarted: Boolean = false) {
        if(subscribed && !isStarted) binding.knockoutSubHeaderSubscribeTv.show() else binding.knockoutSubHeaderSubscribeTv.hide()
    }

    /**
     * Picks one button state from three facts: whether the player is registered, whether the
     * tournament has started, and whether the registration deadline has passed. Only the countdown
     * states call startTimer. The other states hide the button or wire a click without a timer.
     */
    private fun initSubscribeButton(
        listener: RegisteredListener,
        summary: GetKnockoutSummaryResponse,
    ) {
        // Asks the host to stop its own timer first, so only this view's countdown, if any, drives
        // a reload.
        listener.cancelTimerHome()
        if (summary.registered) {
            if (summary.isStarted()) {
                if (summary.currentMatch?.status == Match.MatchStatus.PLAYING.toString()) {
                    // Play or Resume is offered only while this player's side of the match has no
                    // end date and the match is not finished.
                    if (shouldIPlay(summary) && summary.currentMatch?.isFinnish() == false) {
                        // Resume is used when this player's start date is already set. Otherwise
                        // the label is Play.
                        binding.knockoutSubHeaderPlayLabel.text = context.getString(if (iAlreadyStart(summary)) R.string.Resume else R.string.Play)
                        binding.knockoutSubHeaderPlaySecondaryLabel.apply {
                            show()
                            text =
                                "${context.getString(R.string.Remainingtime)} ${formatRemainingTime(context, summary.currentMatch.endDate - CurrentSession.getServerTime())}"
                        }
                        binding.knockoutSubHeaderPlay.apply {
                            show()
                            background =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.rectangle_vertserie_with_shadow
                                )
                            setOnClickListener {
                                listener.onMatchClick(summary.currentMatch.id)
                            }
                        }
                        // Counts down to the end of the current match. The return skips the
                        // finished and next-match branches below.
                        startTimer(listener, summary, summary.currentMatch.endDate)
                        return
                    }
                    // Once the current match is finished and a next match exists, the button
                    // becomes a grey, non-clickable countdown to the next match's start.
                    if (summary.currentMatch?.isFinnish() == true && summary.nextMatch != null) {
                        binding.knockoutSubHeaderPlayLabel.text = context.getString(R.string.nextMatchIn)
                        binding.knockoutSubHeaderPlaySecondaryLabel.apply {
                            show()
                            text =
                                formatRemainingTime(context, summary.nextMatch.startDate - CurrentSession.getServerTime())
                        }
                        binding.knockoutSubHeaderPlay.apply {
                            show()
                            background =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.rectangle_neutral600_50radius
                                )
                            setOnClickListener(null)
                        }
                        startTimer(listener, summary, summary.nextMatch.startDate)
                    } else {
                        binding.knockoutSubHeaderPlay.apply {
                            hide()
                            setOnClickListener(null)
                        }
                        if (summary.currentMatch?.isFinnish() == true && summary.nextMatch != null) {
                            startTimer(listener, summary, summary.nextMatch.startDate)
                        }
                    }
                } else if(summary.currentMatch?.status == Match.MatchStatus.FINISHED.toString()
                    || summary.currentMatch?.status == Match.MatchStatus.WAITING.toString()
                    || summary.currentMatch?.status == Match.MatchStatus.BYE.toString()){
                    // In these statuses a countdown is shown only if a next match exists or the
                    // current match has not started, and only while there is no elimination round.
                    // In every other case the code falls through and hides the button.
                    if (summary.nextMatch != null || (summary.currentMatch != null && !summary.currentMatch.isStarted())) {
                        if (summary.eliminationRound == null) {
                            binding.knockoutSubHeaderPlayLabel.text = context.getString(R.string.nextMatchIn)
                            // If the current match has not started yet, it is the target.
                            // Otherwise the next match is the target.
                            val match: Match = if (!summary.currentMatch!!.isStarted()) {
                                summary.currentMatch
                            } else {
                                summary.nextMatch
                            }
                            val matchStartDate = match.startDate
                            binding.knockoutSubHeaderPlaySecondaryLabel.apply {
                                show()

                                val remainTime = matchStartDate - CurrentSession.getServerTime()
                                text = formatRemainingTime(context, remainTime)
                            }
                            binding.knockoutSubHeaderPlay.apply {
                                show()
                                background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.rectangle_neutral600_50radius
                                    )
                                setOnClickListener(null)
                            }
                            startTimer(listener, summary, matchStartDate)
                            return
                        }
                    }
                    binding.knockoutSubHeaderPlay.apply {
                        setOnClickListener(null)
                        hide()
                    }
                } else {
                    binding.knockoutSubHeaderPlay.apply{
                        setOnClickListener(null)
                    }
                    binding.knockoutSubHeaderPlaySecondaryLabel.hide()
                    binding.knockoutSubHeaderPlay.hide()
                }
            } else if (!summary.maxRegistrationDateExceeds()) {
                // The tablet layout offers a separate underlined unregister link. The other path
                // turns the main button red with an unregister label. Both paths call
                // callRegisterHome.
                if(resources.getBoolean(R.bool.isTablette)){
                    binding.knockoutSubHeaderPlay.hide()
                    binding.knockoutSubHeaderUnregister.apply {
                        underline()
                        show()
                        setOnClickListener { listener.callRegisterHome() }
                    }
                } else {
                    binding.knockoutSubHeaderUnregister.hide()
                    binding.knockoutSubHeaderPlayLabel.text = context.getString(R.string.unregister)
                    binding.knockoutSubHeaderPlayPrice.hide()
                    binding.knockoutSubHeaderPlaySecondaryLabel.hide()
                    binding.knockoutSubHeaderPlay.apply {
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.rectangle_rouge_with_shadow
                        )
                        show()
                        setOnClickListener {
                            listener.callRegisterHome()
                        }
                    }
                }
            } else {
                binding.knockoutSubHeaderPlay.apply {
                    setOnClickListener(null)
                }
                binding.knockoutSubHeaderPlaySecondaryLabel.hide()
                binding.knockoutSubHeaderPlay.hide()
            }
        } else {
            // An unregistered player never sees the unregister link. After the start or past the
            // deadline, the button is hidden as well.
            binding.knockoutSubHeaderUnregister.hide()
            if (summary.isStarted()) {
                binding.knockoutSubHeaderPlaySecondaryLabel.hide()
                binding.knockoutSubHeaderPlay.hide()
            } else if (!summary.maxRegistrationDateExceeds()) {
                binding.knockoutSubHeaderPlay.apply {
                    // The background is a rounded shape in the summary's CTA colour, converted
                    // from RGBA to ARGB, or in green500 when no colour is given.
                    val gd = GradientDrawable()
                    gd.cornerRadius = resources.getDimension(R.dimen.radiusRoundButton)
                    gd.setColor(
                        if (!summary.getColorCTA().isNullOrEmpty() ) {
                            colorRGBAToARGB(summary.getColorCTA())
                        } else {
                            ContextCompat.getColor(context, R.color.green500)
                        }
                    )
                    background = gd
                }

                binding.knockoutSubHeaderPlayLabel.text = context.getString(R.string.register)
                // The price inside the button is shown only for a positive cost.
                if (summary.cost > 0) {
                    binding.knockoutSubHeaderPlayPrice.apply {
                        setPriceTag(summary.cost)
                        show()
                    }
                }
                binding.knockoutSubHeaderPlaySecondaryLabel.hide()
                binding.knockoutSubHeaderPlay.apply {
                    show()
                    setOnClickListener {
                        // Diamonds are checked at click time. A cost of 50 with 30 diamonds opens
                        // the credit popup, while a cost equal to the balance goes on to register.
                        if (summary.cost > CurrentSession.getPlayerInfo().diamonds) {
                            listener.showPopupHomeCredit()
                        } else {
                            listener.callRegisterHome()
                        }
                    }
                }
            } else {
                binding.knockoutSubHeaderPlay.apply {
                    setOnClickListener(null)
                }
                binding.knockoutSubHeaderPlaySecondaryLabel.hide()
                binding.knockoutSubHeaderPlay.hide()
            }
        }
    }

    /**
     * True when the local player holds either seat of the current match and that seat has no end
     * date yet.
     */
    private fun shouldIPlay(summary: GetKnockoutSummaryResponse): Boolean {
        return summary.currentMatch.player1ItsMe() && summary.currentMatch.endDatePlayer1 == null
                || summary.currentMatch.player2ItsMe() && summary.currentMatch.endDatePlayer2 == null;
    }

    /**
     * True when the local player's seat already has a start date. This decides between Resume and
     * Play.
     */
    private fun iAlreadyStart(summary: GetKnockoutSummaryResponse): Boolean {
        return summary.currentMatch.player1ItsMe() && summary.currentMatch.startDatePlayer1 != null
                || summary.currentMatch.player2ItsMe() && summary.currentMatch.startDatePlayer2 != null;
    }

    private fun startTimer(
        listener: RegisteredListener,
        summary: GetKnockoutSummaryResponse,
        finishTime: Long
    ) {
        // finishTime is an absolute server time, so the duration can be zero or negative when the
        // target has already passed. In that case the timer finishes at once.
        val duration = finishTime - CurrentSession.getServerTime()
        // Stored before cancelling so that a detach followed by an attach replays this exact
        // countdown.
        restartTimer = { startTimer(listener, summary, finishTime) }
        cancelTimer()
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks update the label only while the view is VISIBLE. The countdown keeps
                // running even while it is hidden.
                if (visibility == VISIBLE) {
                    // Before the start, only refresh while the current match is still running
                    if (!summary.isStarted()
                        && !(summary.currentMatch != null && !summary.currentMatch.isFinnish())
                    ) {
                        return
                    }
                    // Playing and waiting matches get the "Remaining time" prefix, matching the
                    // text set in initSubscribeButton. Other states show the bare duration.
                    if (summary.currentMatch?.status == Match.MatchStatus.PLAYING.toString()
                        || summary.currentMatch?.status == Match.MatchStatus.WAITING.toString()
                    ) {
                        binding.knockoutSubHeaderPlaySecondaryLabel.text = "${context.getString(R.string.Remainingtime)} ${
                            formatRemainingTime(context, millisUntilFinished)
                        }"
                    } else {
                        binding.knockoutSubHeaderPlaySecondaryLabel.text = formatRemainingTime(
                            context,
                            millisUntilFinished
                        )
                    }
                }
            }

            // The reload is delayed 15000 ms when the current match is finished, and runs at once
            // otherwise. Either way the listener fetches a new summary.
            override fun onFinish() {
                cancel()
                restartTimer = null
                if (summary.currentMatch != null && summary.currentMatch.isFinnish() ) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        listener.callSummaryHome()
                    }, 1000 * 15)
                } else {
                    listener.callSummaryHome()
                }
            }
        }.start()
    }

    /**
     * Only stops the timer. The reference and restartTimer stay, so onAttachedToWindow can start
     * it again.
     */
    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Callbacks the host screen implements. Register and unregister clicks both go through
     * callRegisterHome, and callSummaryHome is the reload that ends each countdown.
     */
    interface RegisteredListener {
        /**
         * Called at the start of every tablet button setup, before any new countdown begins.
         */
        fun cancelTimerHome()

        fun callSummaryHome()

        fun onRegisteredClick()

        fun onPlayerClick(playerId: Long, pseudo: String)

        fun callRegisterHome()

        fun showPopupHomeCredit()

        /**
         * Receives the id of the current match when Play or Resume is tapped.
         */
        fun onMatchClick(matchId: Long)
    }
}
