/*
 * A ConstraintLayout that inflates one sub-header layout and fills it from a TournamentFederation
 * each time setData is called. setData compares the tournament's start and end times with the
 * server clock to decide whether it is upcoming, running or archived, and uses that to choose
 * which labels are visible and what they say. For a running tournament that is not instant, it
 * starts a one-second countdown that writes the remaining time and asks the listener to reload
 * when it ends. On tablets it also sets up an action button whose label, colour and click handler
 * depend on status, registration and played deals. Every user action goes back through
 * FederationTrnmtSubHeaderInterface, and the countdown is cancelled when the view leaves the
 * window.
 */
package com.seldalin.funbridge.viewutils.federation.detail

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.screens.tournaments.federations.FederationTrnmtHomeFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.PriceTagView
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarListView
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultTournamentPlayer
import com.seldalin.funbridge.webservices.TournamentFederation

import java.util.ArrayList
import java.util.Locale

class FederationTrnmtDetailSubHeaderView : ConstraintLayout {

    /**
     * The ten lateinit views must be bound by every constructor before setData reads them; the
     * four nullable button views below are only touched behind null checks.
     */
    private lateinit var timeTv: NexaBold
    private lateinit var timeInProgressTv: NexaBold
    private lateinit var endedTv: NexaBold
    private lateinit var pointsTv: NexaBold
    private lateinit var diamondsTv: NexaBold
    private lateinit var dealsTv: NexaBold
    private lateinit var subscriberCountTv: NexaBold
    private lateinit var friendContainer: HistoryAvatarListView
    private lateinit var costTv: BebasNeueBold
    private lateinit var registeredTv: BebasNeueBold
    private var btnContainer: ConstraintLayoutButton? = null
    private var btnTv: NexaBold? = null
    private var btnCostTv: PriceTagView? = null
    private var unsubscribeTv: NexaBold? = null

    /**
     * Holds the live countdown so that a later setData or a detach can cancel it; it stays null
     * until a running non-instant tournament is shown.
     */
    private var timer: CountDownTimer? = null

    /**
     * All three constructors inflate the same layout and bind the same fourteen views, so a new
     * view has to be bound in each of them.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.federation_trnmt_detail_sub_header_view, this)
        timeTv = findViewById(R.id.federation_trnmt_sub_header_time_tv)
        timeInProgressTv = findViewById(R.id.federation_trnmt_sub_header_time_in_progress_tv)
        endedTv = findViewById(R.id.federation_trnmt_sub_header_ended_tv)
        pointsTv = findViewById(R.id.federation_trnmt_sub_header_points_tv)
        diamondsTv = findViewById(R.id.federation_trnmt_sub_header_diamonds_tv)
        dealsTv = findViewById(R.id.federation_trnmt_sub_header_deals_tv)
        subscriberCountTv = findViewById(R.id.federation_trnmt_sub_header_subscriber_count_tv)
        friendContainer = findViewById(R.id.federation_trnmt_sub_header_friend_layout)
        costTv = findViewById(R.id.federation_trnmt_sub_header_cost)
        registeredTv = findViewById(R.id.federation_trnmt_sub_header_registered)
        btnContainer = findViewById(R.id.federation_trnmt_sub_header_btn)
        btnTv = findViewById(R.id.federation_trnmt_sub_header_btn_tv)
        btnCostTv = findViewById(R.id.federation_trnmt_sub_header_btn_cost)
        unsubscribeTv = findViewById(R.id.federation_trnmt_sub_header_unsubscribe_tv)
    }

    /**
     * Used when the view is inflated from XML with attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        inflate(context, R.layout.federation_trnmt_detail_sub_header_view, this)
        timeTv = findViewById(R.id.federation_trnmt_sub_header_time_tv)
        timeInProgressTv = findViewById(R.id.federation_trnmt_sub_header_time_in_progress_tv)
        endedTv = findViewById(R.id.federation_trnmt_sub_header_ended_tv)
        pointsTv = findViewById(R.id.federation_trnmt_sub_header_points_tv)
        diamondsTv = findViewById(R.id.federation_trnmt_sub_header_diamonds_tv)
        dealsTv = findViewById(R.id.federation_trnmt_sub_header_deals_tv)
        subscriberCountTv = findViewById(R.id.federation_trnmt_sub_header_subscriber_count_tv)
        friendContainer = findViewById(R.id.federation_trnmt_sub_header_friend_layout)
        costTv = findViewById(R.id.federation_trnmt_sub_header_cost)
        registeredTv = findViewById(R.id.federation_trnmt_sub_header_registered)
        btnContainer = findViewById(R.id.federation_trnmt_sub_header_btn)
        btnTv = findViewById(R.id.federation_trnmt_sub_header_btn_tv)
        btnCostTv = findViewById(R.id.federation_trnmt_sub_header_btn_cost)
        unsubscribeTv = findViewById(R.id.federation_trnmt_sub_header_unsubscribe_tv)
    }

    /**
     * Unlike the two-argument form, attrs may be null here.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.federation_trnmt_detail_sub_header_view, this)
        timeTv = findViewById(R.id.federation_trnmt_sub_header_time_tv)
        timeInProgressTv = findViewById(R.id.federation_trnmt_sub_header_time_in_progress_tv)
        endedTv = findViewById(R.id.federation_trnmt_sub_header_ended_tv)
        pointsTv = findViewById(R.id.federation_trnmt_sub_header_points_tv)
        diamondsTv = findViewById(R.id.federation_trnmt_sub_header_diamonds_tv)
        dealsTv = findViewById(R.id.federation_trnmt_sub_header_deals_tv)
        subscriberCountTv = findViewById(R.id.federation_trnmt_sub_header_subscriber_count_tv)
        friendContainer = findViewById(R.id.federation_trnmt_sub_header_friend_layout)
        costTv = findViewById(R.id.federation_trnmt_sub_header_cost)
        registeredTv = findViewById(R.id.federation_trnmt_sub_header_registered)
        btnContainer = findViewById(R.id.federation_trnmt_sub_header_btn)
        btnTv = findViewById(R.id.federation_trnmt_sub_header_btn_tv)
        btnCostTv = findViewById(R.id.federation_trnmt_sub_header_btn_cost)
        unsubscribeTv = findViewById(R.id.federation_trnmt_sub_header_unsubscribe_tv)
    }

    /**
     * Each call rewrites the visibility of every label it sets, so it can be called again with
     * fresh data on the same instance.
     */
    fun setData(
        tournament: TournamentFederation, isInstant: Boolean,
        resultPlayer: ResultTournamentPlayer?, currentFederation: FEDERATION?,
        listener: FederationTrnmtSubHeaderInterface
    ) {
        // Only the button section at the end depends on this flag.
        val isTablet = context.resources.getBoolean(R.bool.isTablette)
        // Both comparisons are strict, so when the server time equals dateEnd exactly, the
        // tournament counts as neither running nor archived.
        val isRunning = tournament.dateStart < CurrentSession.getServerTime() && tournament.dateEnd > CurrentSession.getServerTime()
        val isArchive = tournament.dateEnd < CurrentSession.getServerTime()
        // Status 3 is treated as closed even before dateEnd has passed.
        val isClosed = tournament.status == 3 || isArchive

        // Points are written only for a real, non-negative result that is not the
        // PE_CALCUL_RESULTATS marker, and only when a federation is given to format it.
        if (resultPlayer != null && resultPlayer.masterPoints != FederationTrnmtHomeFragment.PE_CALCUL_RESULTATS.toDouble() && resultPlayer.masterPoints >= 0 && currentFederation != null) {
            pointsTv.text = currentFederation.formatNbPointsWon(context, resultPlayer.masterPoints)
        }

        // The start date appears only for an upcoming scheduled tournament, one that is not
        // closed, not instant and not yet running.
        timeTv.setVisibility(if (isClosed || isInstant || isRunning) View.GONE else View.VISIBLE)
        timeTv.setText(Utils.formatDateJJJJdMMMHHmm(tournament.dateStart))

        // This label stays visible until the tournament is archived, and it turns green only while
        // a non-instant tournament is running.
        timeInProgressTv.setVisibility(if (isArchive) View.GONE else View.VISIBLE)
        timeInProgressTv.setTextColor(
            ContextCompat.getColor(
                timeInProgressTv.context,
                if (isInstant || !isRunning) R.color.neutral500 else R.color.green500
            )
        )

        // The previous countdown is cancelled first, so that two timers never both write the label
        // or both call reloadTournament.
        if (!isInstant && isRunning) {
            if (timer != null) {
                timer!!.cancel()
            }

            // The duration is the time left on the server clock, with one tick each 1000 ms; for
            // example, 90,000 ms left gives about ninety updates and then onFinish.
            timer = object : CountDownTimer(tournament.dateEnd - CurrentSession.getServerTime(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    timeInProgressTv.setText(Utils.formatHeureHHMMSS(timeInProgressTv.context, millisUntilFinished, false))
                }

                override fun onFinish() {
                    listener.reloadTournament()
                }
            }

            (timer as CountDownTimer).start()
        } else {
            // An instant tournament shows the "now" string with its first letter capitalised; any
            // other shows the total length, dateEnd minus dateStart, instead of a countdown.
            timeInProgressTv.setText(if (isInstant) timeInProgressTv.context.getString(R.string.now).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } else Utils.formatTournament(timeInProgressTv.context, tournament.dateEnd - tournament.dateStart, false))
        }

        // The diamond cost appears only for paid tournaments that are closed.
        diamondsTv.setVisibility(if (isClosed && !tournament.free) View.VISIBLE else View.GONE)
        diamondsTv.setText(StringBuilder(tournament.cost.toString()).append(" ").append(diamondsTv.context.getString(R.string.diamondsLC)))

        // Gives text such as "count, plural word - result type", with the word chosen as a plural
        // by nbDeals.
        dealsTv.setVisibility(if (tournament.nbDeals > 0) View.VISIBLE else View.GONE)
        dealsTv.setText(
            String.format("%s %s - %s", tournament.nbDeals.toString(), dealsTv.context.resources.getQuantityString(R.plurals.plural_deal, tournament.nbDeals), Utils.formatResultType(dealsTv.context, tournament.resultType))
        )

        // The singular label is used for counts below 2, so both 0 and 1 take it; instant
        // tournaments count players, and others count registrations.
        val subscribersTxt = StringBuilder()
        subscribersTxt.append(tournament.nbPlayersRegistered).append(subscriberCountTv.context.getString(R.string.FBespace))
        if (isInstant) {
            subscribersTxt.append(subscriberCountTv.context.getString(if (tournament.nbPlayersRegistered < 2) R.string.Player else R.string.playersMin))
        } else {
            subscribersTxt.append(subscriberCountTv.context.getString(if (tournament.nbPlayersRegistered < 2) R.string.registered else R.string.registeredPlural))
        }

        // Adds the friend count in parentheses: exactly one gives the oneFriend string, and more
        // give nbFriends with the number.
        if (tournament.nbFriendsRegistered > 0) {
            subscribersTxt.append(
                subscriberCountTv.context.getString(
                    R.string.FBespaceParentheseXParenthese,
                    if (tournament.nbFriendsRegistered <= 1)
                        subscriberCountTv.context.getString(R.string.oneFriend)
                    else
                        subscriberCountTv.context.getString(R.string.nbFriends, tournament.nbFriendsRegistered.toString())
                )
            )
        }
        subscriberCountTv.text = subscribersTxt


        // Avatars are shown only for non-instant tournaments whose sent friend list holds at least
        // two entries; for example, 3 registered friends with only 1 sent keeps the row hidden.
        friendContainer.setVisibility(
            if (isInstant) View.GONE
            else View.VISIBLE.takeIf { tournament.nbFriendsRegistered > 0 && tournament.registeredFriends != null && !tournament.registeredFriends.isEmpty() && tournament.registeredFriends.size > 1 }
                ?: View.GONE
        )

        // Friends not sent by the server are shown as empty avatars
        val listAvatar: MutableList<PlayerLight?> =
            ArrayList<PlayerLight?>(tournament.registeredFriends ?: emptyList())
        // A null registeredFriends, which the visibility test above allows for, counts as none
        // sent. Example: 5 friends registered with 2 sent gives diff 3, so 3 null entries are
        // appended and 5 avatars are drawn.
        val diff: Int = tournament.nbFriendsRegistered - listAvatar.size
        // When the server sent as many friends as the count or more, no null entries are appended
        // and the list is kept as sent.
        if (diff > 0) {
            for (i in 0..<diff) {
                listAvatar.add(null)
            }
        }

        friendContainer.setAvatarsLayout(listAvatar, friendContainer.context, true, 3)

        // Each branch of the tablet section assigns this exactly once, and the compiler checks
        // that before btnTv reads it.
        val btnTxt: String


        // The price pill shows only for open tournaments the player has not joined; free ones get
        // the Free label, no diamond icon and even 12dp side padding, while paid ones leave 8dp on
        // the right beside the icon.
        costTv.setVisibility(if (tournament.isPlayerRegistered || isClosed) View.GONE else View.VISIBLE)
        costTv.setText(if (tournament.free) costTv.context.getString(R.string.Free) else tournament.cost.toString())
        costTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (tournament.free) 0 else R.drawable.diamond16, 0)
        costTv.setPadding(resources.getDimensionPixelSize(R.dimen.dp12), resources.getDimensionPixelSize(R.dimen.dp5), resources.getDimensionPixelSize(if (tournament.free) R.dimen.dp12 else R.dimen.dp8), resources.getDimensionPixelSize(R.dimen.dp5))
        costTv.setBackgroundResource(if (tournament.free) R.drawable.rectangle_dark_green_corners_rounded_15 else R.drawable.rectangle_neutral100_15_rounded)

        // The registered badge takes the place of the price pill, and both are hidden once the
        // tournament is closed.
        registeredTv.setVisibility(if (tournament.isPlayerRegistered && !isClosed) View.VISIBLE else View.GONE)

        // Only a tournament past its end date shows the ended label; one closed by status 3 alone
        // does not.
        endedTv.setVisibility(if (isArchive) View.VISIBLE else View.GONE)

        // This reads the text written by the points step near the top, so that step must stay
        // before this line.
        pointsTv.setVisibility(if (isArchive && resultPlayer != null && pointsTv.getText().length > 0) View.VISIBLE else View.GONE)

        // This section runs after the generic visibility rules and overrides some of them (costTv,
        // for instance), so it must stay last.
        if (isTablet) {
            if (btnCostTv != null) {
                btnCostTv!!.setPriceTag(tournament.cost)
            }

            if (btnContainer != null) {
                // The button starts visible only for statuses 1 and 2; the branches below may hide
                // it again.
                btnContainer!!.setVisibility(if (tournament.status == 1 || tournament.status == 2) View.VISIBLE else View.GONE)
                btnContainer!!.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
            }

            if (unsubscribeTv != null) {
                // The OR keeps the existing paint flags and adds underline, so repeated calls do
                // not stack anything.
                unsubscribeTv!!.setPaintFlags(unsubscribeTv!!.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            }

            // Status 1 while running: the button reads Play, and a click either plays at once if
            // the player is registered or registers with launchTournament set to true.
            if (tournament.status == 1) {
                if (isRunning) {
                    costTv.hide()
                    btnTxt = context.getString(R.string.Play)
                    if (btnContainer != null) {
                        btnContainer!!.setOnClickListener(OnClickListener { v: View? ->
                            if (tournament.isPlayerRegistered) {
                                listener.callPlayTourFede(tournament.tourID)
                            } else {
                                listener.registerTour(tournament, true, isRunning)
                            }
                        })
                    }
                } else {
                    // Status 1 before start: a registered player sees the unsubscribe link and the
                    // price instead of the button, while an unregistered player sees the button
                    // and no price.
                    if (btnContainer != null) {
                        btnContainer!!.setVisibility(if (tournament.isPlayerRegistered) View.GONE else View.VISIBLE)
                    }

                    if (unsubscribeTv != null) {
                        unsubscribeTv!!.setVisibility(if (tournament.isPlayerRegistered) View.VISIBLE else View.GONE)
                    }

                    costTv.setVisibility(if (tournament.isPlayerRegistered) View.VISIBLE else View.GONE)

                    btnTxt = context.getString(R.string.register)
                    if (btnContainer != null) {
                        // A new rounded shape replaces the background set above: red for a
                        // registered player, otherwise the tournament's CTA colour converted from
                        // RGBA, or neutral600 when none is given.
                        val shape: GradientDrawable = GradientDrawable()
                        shape.setCornerRadius(getResources().getDimension(R.dimen.radiusRoundButton))
                        shape.setColor(
                            if (tournament.isPlayerRegistered) ContextCompat.getColor(
                                context,
                                R.color.red500
                            ) else (if (tournament.getCTAColor().isNullOrEmpty()
                            ) ContextCompat.getColor(context, R.color.neutral600) else Utils.colorRGBAToARGB(
                                tournament.getCTAColor()
                            ))
                        )
                        btnContainer!!.setBackground(shape)
                    }

                    if (btnContainer != null) {
                        btnContainer!!.setOnClickListener(OnClickListener { v: View? ->
                            listener.registerTour(
                                tournament,
                                false,
                                isRunning
                            )
                        })
                    }

                    if (unsubscribeTv != null) {
                        unsubscribeTv!!.setOnClickListener(OnClickListener { v: View? ->
                            listener.unregisterTour(
                                tournament,
                                isRunning
                            )
                        })
                    }
                }
            } else {
                // All other statuses (including 2 and closed ones) offer Register when the player
                // has not joined and the tournament is not instant; the button gets the CTA colour
                // or the neutral600 fallback.
                if (!tournament.isPlayerRegistered && !isInstant) {
                    btnTxt = context.getString(R.string.register)
                    costTv.hide()

                    if (btnContainer != null) {
                        val shape: GradientDrawable = GradientDrawable()
                        shape.setCornerRadius(getResources().getDimension(R.dimen.radiusRoundButton))
                        shape.setColor(if (tournament.getCTAColor().isNullOrEmpty()
                        ) ContextCompat.getColor(
                            context,
                            R.color.neutral600
                        ) else Utils.colorRGBAToARGB(tournament.getCTAColor())
                        )
                        btnContainer!!.setBackground(shape)
                    }

                    if (btnContainer != null) {
                        btnContainer!!.setOnClickListener(OnClickListener { v: View? ->
                            listener.registerTour(
                                tournament,
                                false,
                                isRunning
                            )
                        })
                    }
                } else {
                    // With no played deals and no registration the button reads Play with its
                    // price tag; a click then goes to callGetInstantTournament.
                    if ((tournament.listPlayedDeals == null || tournament.listPlayedDeals.isEmpty()) && !tournament.isPlayerRegistered) {
                        costTv.hide()
                        btnTxt = context.getString(R.string.Play)

                        if (btnCostTv != null) {
                            btnCostTv!!.show()
                        }

                        if (btnContainer != null) {
                            btnContainer!!.setOnClickListener(OnClickListener { v: View? ->
                                if (tournament.isPlayerRegistered) {
                                    listener.callPlayTourFede(tournament.tourID)
                                } else {
                                    listener.callGetInstantTournament()
                                }
                            })
                        }
                    } else {
                        // Reached when the player is registered or has played deals: the button
                        // reads Resume, the price tag is hidden, and a click resumes the
                        // tournament with true as the second argument.
                        btnTxt = context.getString(R.string.Resume)

                        if (btnCostTv != null) {
                            btnCostTv!!.hide()
                        }

                        if (btnContainer != null) {
                            btnContainer!!.setOnClickListener(OnClickListener { v: View? ->
                                listener.callGoToResumeTournament(
                                    tournament,
                                    true
                                )
                            })
                        }
                    }
                }
            }

            // The label chosen by whichever branch ran is applied once here.
            if (btnTv != null) {
                btnTv!!.text = btnTxt
            }
        }
    }

    // The countdown stops with the screen that shows it; the rebuilt screen calls setData again.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    /**
     * The host implements these methods; clicks and the countdown's end reach it only through the
     * listener captured in setData.
     */
    interface FederationTrnmtSubHeaderInterface {
        /**
         * Called only from the countdown's onFinish.
         */
        fun reloadTournament()

        /**
         * launchTournament is true only on the running status 1 Play path, and isOnGoing carries
         * isRunning as computed when setData ran, not when the click happens.
         */
        fun registerTour(
            tournament: TournamentFederation,
            launchTournament: Boolean,
            isOnGoing: Boolean
        )

        /**
         * Wired only in the status 1, not-yet-running branch on tablets.
         */
        fun unregisterTour(tournament: TournamentFederation, isOnGoing: Boolean)

        fun callPlayTourFede(tourID: String?)

        fun callGetInstantTournament()

        /**
         * The only caller in this view, the Resume button, passes true.
         */
        fun callGoToResumeTournament(tournament: TournamentFederation, isArchive: Boolean)
    }
}
