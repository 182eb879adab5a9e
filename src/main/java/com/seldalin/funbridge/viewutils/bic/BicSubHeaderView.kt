/*
 * Renders a tournament sub-header whose label, countdown, action button, price, subscriber count
 * and friend avatars all follow the tournament status sent by the server. setData parses that
 * status into a field, then sets every child view's text and visibility for it. setTimer and
 * setDate later update only the countdown text, choosing the view from that stored status, so
 * setData must run before either of them. Clicks on the button and on the unsubscribe row go to a
 * listener registered through setListener.
 */
package com.seldalin.funbridge.viewutils.bic

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.BicSubHeaderViewBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.responses.GetIOBCSummaryResponse
import com.seldalin.funbridge.show
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * Inflates its binding into itself, so every child view exists as soon as the constructor returns.
 */
class BicSubHeaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = BicSubHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Nullable, so clicks made before setListener is called are ignored without error.
     */
    private var bicSubHeaderListener: BicSubHeaderListener? = null

    /**
     * Written only by setData and read by the click handler, setFriends and setDate; reading it
     * before the first setData throws because it is lateinit.
     */
    private lateinit var status: BicStateEnum

    fun setListener(bicSubHeaderListener: BicSubHeaderListener) {
        this.bicSubHeaderListener = bicSubHeaderListener
    }

    /**
     * Each call fully reconfigures the view and replaces both click listeners, so it can be called
     * again whenever a fresh summary arrives.
     */
    fun setData(summary: GetIOBCSummaryResponse, isTablette: Boolean) {
        val nonNullData = summary

        // Compute the status
        this.status = BicStateEnum.valueOf(summary.status)
        // Event, final and closed states take the available-tournament count from finalRank; all
        // other states take it from qualifierRank. Either rank may be null, which makes the count
        // null.
        val nbTournamentAvailable = if (status == BicStateEnum.EVENT || status == BicStateEnum.FINALS || status == BicStateEnum.CLOSED || status == BicStateEnum.CLOSED_EVENT)
            summary.finalRank?.nbAvailableTournaments
        else
            summary.qualifierRank?.nbAvailableTournaments
        
        // True once the server clock has reached the end date, for example an endDate of 1000
        // against a server time of 1000 gives 0, which counts as over.
        val isTimeIsOver = summary.endDate - CurrentSession.getServerTime() <= 0

        // General:
        binding.bicSubHeaderPremiumTv.visibility = if (nonNullData.usePremium) View.VISIBLE else View.GONE

        // setData subscriber part:
        binding.bicSubHeaderUnsubscribeTv.paintFlags = binding.bicSubHeaderUnsubscribeTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Sets the subscriber count visible here; the DAYOFF, FINALS, EVENT and CLOSED branches
        // below may hide it again.
        setSubscriber(
            nonNullData.participants.totalParticipants,
            nonNullData.participants.totalFriends
        )
        // Has to run after status is assigned, because setFriends uses the status to decide
        // whether to show the avatars.
        setFriends(nonNullData.participants.friends)


        binding.bicSubHeaderBtnContainer.apply {
            isClickable = !nonNullData.usePremium || nonNullData.usePremium && CurrentSession.getPlayerInfo().isPremiumOrPremiumPlus()// Open the card only if not premium tournament or  premium player
            setOnClickListener {
                // The status is read when the click happens. NONE and COMING count as
                // registration; every other state counts as play or resume.
                if (status == BicStateEnum.NONE || status == BicStateEnum.COMING) {
                    // The registration is tracked only when the summary carries a tournament; the
                    // listener is notified either way.
                    nonNullData.tournament?.let {
                        ClevertapManager.tagTournamentRegistered(
                            context,
                            it.categoryID,
                            it.tourIDstr,
                            nonNullData.cost,
                            nonNullData.startDate,
                            nonNullData.endDate
                        )
                    }
                    bicSubHeaderListener?.onClickRegister()
                } else {
                    bicSubHeaderListener?.onClickPlay()
                }
            }
        }
        binding.bicSubHeaderUnsubscribeLl.apply {
            setOnClickListener {
                bicSubHeaderListener?.onClickUnRegister()
            }
        }

        // setData label and diamond info:
        when (status) {
            BicStateEnum.NONE, BicStateEnum.COMING -> {
                binding.bicSubHeaderLabelTv.text = context.getString(R.string.shortly)

                binding.bicSubHeaderAppreciationTv.hide()
                binding.bicSubHeaderTimeTv.show()
                binding.bicSubHeaderTimeInProgressLl.hide()
                binding.bicSubHeaderStartFinalTv.hide()

                binding.bicSubHeaderDiamondsTv.apply {
                    // A free tournament hides the diamond cost, but the text is still filled in.
                    visibility = if (nonNullData.cost == 0) View.GONE else View.VISIBLE
                    text = "${nonNullData.cost} ${context.getString(R.string.diamonds)}"
                }

                // Once the player is registered, the register button gives way to the unsubscribe
                // row set just below.
                binding.bicSubHeaderBtnContainer.isVisible = !nonNullData.registered // if already registered hide the button,
                binding.bicSubHeaderBtnTv.text = context.getString(R.string.register)
                binding.bicSubHeaderBtnCost.hide()

                binding.bicSubHeaderUnsubscribeLl.isVisible = nonNullData.registered
            }
            BicStateEnum.QUALIFIERS -> {
                binding.bicSubHeaderLabelTv.text = context.getString(R.string.qualifier)

                binding.bicSubHeaderAppreciationTv.hide()
                binding.bicSubHeaderTimeTv.hide()
                binding.bicSubHeaderTimeInProgressLl.show()
                binding.bicSubHeaderStartFinalTv.hide()
                binding.bicSubHeaderDiamondsTv.hide()

                // The elvis operator binds tighter than the comparison, so a null count acts as 0.
                // For example, a null count hides the button, and so does a count of 3 once the
                // end date has passed.
                binding.bicSubHeaderBtnContainer.visibility = if (nbTournamentAvailable ?: 0 > 0 && !isTimeIsOver) View.VISIBLE else View.GONE
                // A summary with no tournament yet offers Play; one with a tournament in progress
                // offers Resume.
                binding.bicSubHeaderBtnTv.text =
                    context.getString(if (nonNullData.tournament == null) R.string.Play else R.string.Resume)

                binding.bicSubHeaderBtnCost.apply {
                    setPriceTag(nonNullData.cost)
                    // The price tag appears only for a paid qualifier played without deals or
                    // premium.
                    visibility =
                        if (nonNullData.useDeals || nonNullData.usePremium || nonNullData.cost <= 0 ) View.GONE else View.VISIBLE
                }

                binding.bicSubHeaderUnsubscribeLl.hide()
            }
            BicStateEnum.DAYOFF -> {
                binding.bicSubHeaderLabelTv.text = context.getString(R.string.Final)

                binding.bicSubHeaderAppreciationTv.hide()
                binding.bicSubHeaderTimeTv.hide()
                binding.bicSubHeaderTimeInProgressLl.hide()
                binding.bicSubHeaderStartFinalTv.show()
                binding.bicSubHeaderDiamondsTv.hide()

                binding.bicSubHeaderBtnContainer.hide()

                binding.bicSubHeaderUnsubscribeLl.hide()

                // Tablets hide the subscriber count in this state, overriding the visibility
                // setSubscriber set.
                binding.bicSubHeaderSubscriberCountTv.visibility = if (isTablette) View.GONE else View.VISIBLE
            }
            BicStateEnum.FINALS, BicStateEnum.EVENT -> {
                val labelText = if (status == BicStateEnum.FINALS) {
                    context.getString(R.string.Final)
                } else {
                    // The EVENT label comes from a home item lookup and becomes empty when that
                    // lookup returns null.
                    Utils.getHomeItem(CurrentSession.home, 39)?.title  ?: ""
                }
                binding.bicSubHeaderLabelTv.text = labelText

                binding.bicSubHeaderAppreciationTv.hide()
                binding.bicSubHeaderTimeTv.hide()
                binding.bicSubHeaderTimeInProgressLl.show()
                binding.bicSubHeaderStartFinalTv.hide()
                binding.bicSubHeaderDiamondsTv.hide()

                binding.bicSubHeaderBtnContainer.isVisible =
                    if (nonNullData.qualified && nbTournamentAvailable ?: 0 > 0 && !isTimeIsOver) true else false
                binding.bicSubHeaderBtnTv.text =
                    context.getString(if (nonNullData.tournament == null) R.string.Play else R.string.Resume)

                binding.bicSubHeaderBtnCost.apply {
                    setPriceTag(nonNullData.cost)
                    visibility =
                        if (nonNullData.useDeals || status == BicStateEnum.FINALS || nonNullData.usePremium || nonNullData.cost <= 0) View.GONE else View.VISIBLE
                }

                binding.bicSubHeaderUnsubscribeLl.hide()

                binding.bicSubHeaderSubscriberCountTv.visibility = if (isTablette) View.GONE else View.VISIBLE
            }
            BicStateEnum.CLOSED, BicStateEnum.CLOSED_EVENT -> {
                binding.bicSubHeaderLabelTv.text = context.getString(R.string.endedTournament)

                binding.bicSubHeaderAppreciationTv.show()
                binding.bicSubHeaderAppreciationTv.text = context.getString(
                    R.string.thanksToParticipants,
                    (if(status==BicStateEnum.CLOSED_EVENT) nonNullData.finalRank else nonNullData.qualifierRank)?.nbPlayers.toString()
                )

                // Overrides the premium visibility chosen near the top of setData, so closed
                // tournaments never show the premium marker.
                binding.bicSubHeaderPremiumTv.hide()
                binding.bicSubHeaderTimeTv.hide()
                binding.bicSubHeaderTimeInProgressLl.hide()
                binding.bicSubHeaderStartFinalTv.hide()
                binding.bicSubHeaderDiamondsTv.hide()

                binding.bicSubHeaderBtnContainer.hide()

                binding.bicSubHeaderUnsubscribeLl.hide()

                binding.bicSubHeaderSubscriberCountTv.hide()
            }
            else -> {}
        }
    }

    /**
     * One countdown tick: NONE and COMING show no countdown; DAYOFF wraps the remaining time in
     * the "final begins in" text, every other state shows the bare time.
     */
    fun setTimer(state: BicStateEnum, millisUntilFinished: Long) {
        if (state == BicStateEnum.NONE || state == BicStateEnum.COMING) return
        // Formats the remaining milliseconds with the shared day/hour/minute/second helper before
        // deciding the wrapper text.
        val time = Utils.formatHeureDHHMMSS(context, millisUntilFinished, false)
        setDate(if (state == BicStateEnum.DAYOFF) context.getString(R.string.finalBeginsIn, time) else time)
    }

    fun setDate(dateStr: String) {
        // The stored status, not the state passed to setTimer, picks the view that receives the
        // text. Closed states drop the text.
        when (this.status) {
            BicStateEnum.NONE, BicStateEnum.COMING -> {
                binding.bicSubHeaderTimeTv.text = dateStr
            }
            BicStateEnum.QUALIFIERS, BicStateEnum.FINALS, BicStateEnum.EVENT -> {
                // Running states show the time after a dash separator inside the in-progress row.
                binding.bicSubHeaderTimeInProgressTv.text = " - $dateStr"
            }
            BicStateEnum.DAYOFF -> {
                binding.bicSubHeaderStartFinalTv.text = dateStr
            }
            else -> { // Do nothing according to the state
            }
        }
    }

    private fun setSubscriber(totalParticipants: Int, totalFriends: Int) {
        binding.bicSubHeaderSubscriberCountTv.apply {
            show()


            // Uses the singular string for 0 or 1 and the plural one above 1. For example, 5
            // participants and 2 friends produce "5 ", the lowercased plural registered string,
            // then " (2 ", the lowercased friends string and ")". With no friends, the bracketed
            // part is left out.
            text = buildString {
                append("$totalParticipants ")
                append(
                    context.getString(
                        if (totalParticipants > 1) R.string.registeredPlural else R.string.Registered
                    ).lowercase()
                )

                if (totalFriends != 0) {
                    append(" ($totalFriends ")
                    append(
                        context.getString(
                            if (totalFriends > 1) R.string.friends else R.string.Friend
                        ).lowercase()
                    )
                    append(")")
                }
            }
        }
    }

    private fun setFriends(friends: List<PlayerLight>) {

        // Friend avatars appear only in the day-off and closed states.
        val isFriendsTimeStatus =
            (status == BicStateEnum.DAYOFF || status == BicStateEnum.CLOSED || status == BicStateEnum.CLOSED_EVENT)

        // An empty friends list hides both views even in those states, so getPairFriendsLabel
        // never receives an empty list from here.
        val shouldDisplayTheAvatarLayout = isFriendsTimeStatus && friends.isNotEmpty()
        // Either view may be absent depending on the inflated layout variant
        binding.bicSubHeaderAvatarFriendLayout?.apply {
            visibility = if (shouldDisplayTheAvatarLayout) View.VISIBLE else View.GONE
            if (shouldDisplayTheAvatarLayout) {
                setAvatarsLayout(friends, context)
            }
        }

        binding.bicSubHeaderAvatarFriendTv?.apply {
            visibility = if (shouldDisplayTheAvatarLayout) View.VISIBLE else View.GONE
            if (shouldDisplayTheAvatarLayout) {
                text = getPairFriendsLabel(friends)
            }

        }

    }

    private fun getPairFriendsLabel(friendsList: List<PlayerLight>): String {
        return when (friendsList.size) {
            // One friend and two friends each use a dedicated sentence naming them.
            1 -> context.getString(R.string.friendParticipate, friendsList[0].pseudo)
            2 -> context.getString(
                R.string.twofriendsParticipate, friendsList[0].pseudo,
                friendsList[1].pseudo
            )

            else -> {
                // For three or more friends, the first pseudo is named and the rest are counted
                // through a plural resource. For example, 4 friends name the first one and pass 3
                // as both the quantity and the format argument.
                val stringRes = resources.getQuantityString(
                    R.plurals.plural_friends_participate,
                    friendsList.size - 1, friendsList.size - 1
                )
                context.getString(R.string.pairPseudos, friendsList[0].pseudo, stringRes)
            }
        }
    }

}
