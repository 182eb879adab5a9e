/*
 * Shows pair tournaments in a RecyclerView, using one of two card layouts per row. getItemViewType
 * compares the session's server time with each tournament's endDate: ended tournaments get the
 * archive card, which shows rank, result and federation points; the rest get the live card, which
 * has an action button, a state header and, while running, a countdown. onCreateViewHolder
 * inflates the layout that matches the type, and onBindViewHolder fills it, handing the button,
 * header and countdown to setButtonState, setHeader and startTimer. Every tap goes to the
 * OnTournamentClickListener. Each live holder owns at most one CountDownTimer, which is cancelled
 * when the holder is rebound or recycled.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.PriceTagView
import com.seldalin.funbridge.webservices.PairTournament
import com.seldalin.funbridge.webservices.PairTournamentStatus

/**
 * Rows are read from tournamentList by adapter position; mListener receives every card and button
 * tap, with the tournament as it was when the row was bound.
 */
class PairTournamentAdapter(val mListener: OnTournamentClickListener,
                            private var tournamentList: List<PairTournament>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onPlayClick is called only from the green Play or Resume button; every other tap on a card
     * or button calls onTournamentClick.
     */
    interface OnTournamentClickListener {
        fun onTournamentClick(tour: PairTournament)
        fun onPlayClick(tour: PairTournament)
    }

    /**
     * Only ARCHIVE picks the archive layout; any other type, including the 0 that getItemViewType
     * returns for tournaments that have not ended, gets the live layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder = when (viewType) {
            ARCHIVE -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.holder_pair_tour_archive, parent, false)
                ViewHolderArchive(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.holder_pair_tour, parent, false)
                ViewHolder(itemView)
            }
        }
        return vh
    }

    /**
     * The comparison is strict: with endDate 1000, server time 1000 still gives 0 (live) and 1001
     * gives ARCHIVE. The result depends on when the call is made, so the same row can change type
     * as server time moves on.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = 0
        val tour = tournamentList[position]
        if (CurrentSession.getServerTime() > tour.endDate) {
            viewType = ARCHIVE
        }
        return viewType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        val tour = tournamentList[position]
        // The type is read from viewHolder.itemViewType so the cast below always matches the
        // holder's class, even if endDate passes between creating and binding.
        when (viewHolder.itemViewType) {
            ARCHIVE -> {
                val holder = viewHolder as ViewHolderArchive
                // Any federation value above zero is mapped to a federation for its icon; zero or
                // below hides the icon, and the hide is needed because a reused holder may still
                // show a previous row's icon.
                if (tour.federation > 0) {
                    val fed = FEDERATION.parseFederationFromCategoryID(tour.federation.toLong())
                    holder.titleIcon.setImageResource(fed.smallIcon)
                    holder.titleIcon.show()
                }
                else {
                    holder.titleIcon.hide()
                }
                holder.title.text = tour.name

                // Archive cards always show the start date with the neutral clock icon and never
                // start a countdown.
                holder.dateIcon.setImageResource(R.drawable.time)
                holder.dateIcon.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.neutral500), PorterDuff.Mode.SRC_IN))
                holder.date.text = Utils.formatDateEEEEddMMMMathhmm(tour.startDate, context)

                // Deal count, result type
                val resultType = Utils.formatResultType(context, tour.resultType)
                // nbDeals is also the quantity that picks the plural form, so 12 deals gives "12
                // <plural of deal> - <result type>".
                holder.dealCount.text = String.format("%s %s - %s",tour.nbDeals.toString(), holder.itemView.context.resources.getQuantityString(R.plurals.plural_deal,tour.nbDeals), resultType)

                // Lap count, lap duration
                val timeTour = "${(tour.tourDuration / 60)} ${context.getString(R.string.min)}"
                // nbTours is passed both as the quantity that picks the plural form and as the
                // first format argument, with timeTour as the second.
                holder.lapNumber.text = context.resources.getQuantityString(R.plurals.plural_tour_duration,tour.nbTours,tour.nbTours, timeTour)

                // subscribers count , friends subscribed
                var subs = "" + tour.nbPlayersRegistered
                subs += context.getString(R.string.FBespace)
                subs += context.getString(if (tour.nbPlayersRegistered < 2) R.string.registered else R.string.registeredPlural)
                if (tour.nbFriendsRegistered > 0) {
                    subs += context.getString(R.string.FBespaceParentheseXParenthese,if (tour.nbFriendsRegistered <= 1) context.getString(R.string.oneFriend) else context.getString(R.string.nbFriends, "" + tour.nbFriendsRegistered))
                }
                holder.subscribers.text = subs

                // The lambda captures this bind's tour; a later bind of the holder replaces the
                // listener.
                holder.itemView.setOnClickListener {
                    mListener.onTournamentClick(tour)
                }

                val excluded: Boolean = tour.excluded
                // An excluded row gets the orange header and shows the state view in place of the
                // archive icon; otherwise the state is hidden and the archive icon shown. Both
                // branches set every view, so a reused holder keeps nothing from its last row.
                if (excluded) {
                    holder.header.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.orange50))
                    holder.state.show()
                    holder.archiveIcon.hide()
                }
                else {
                    holder.header.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.neutral25))
                    holder.state.hide()
                    holder.archiveIcon.show()
                }
                // Shown as "rank / total", for example "3 / 20".
                holder.archiveRank.text =String.format("%s / %s",tour.rank.toString(), tour.totalParticipants.toString())

                holder.archiveResult.text = Utils.formatResult(tour.resultType, tour.result, true)
                if (tour.federation > 0) {
                    val fed = FEDERATION.parseFederationFromCategoryID(tour.federation.toLong())
                    holder.archivePointLabel.text = context.getString(fed.pointsNameStrId)
                    // A null federationPoints shows "0"; the label and value are shown only for
                    // rows with a federation and hidden otherwise.
                    if (tour.federationPoints != null) {
                        holder.archivePoint.text = fed.formatFederationMasterPointsDoubleScore(tour.federationPoints!!)
                    }
                    else {
                        holder.archivePoint.text = "0"
                    }
                    holder.archivePointLabel.show()
                    holder.archivePoint.show()
                }
                else {
                    holder.archivePointLabel.hide()
                    holder.archivePoint.hide()
                }

                holder.price.setPriceTag(tour)
            }
            else -> {
                val holder = viewHolder as ViewHolder
                // The timer left by this holder's previous bind is cancelled first. Otherwise it
                // would keep writing the old tournament's countdown into this row's date view,
                // since startTimer only overwrites the field and does not stop the old timer.
                holder.countDownTimer?.cancel()

                // Title && icon federation
                if (tour.federation > 0) {
                    val fed = FEDERATION.parseFederationFromCategoryID(tour.federation.toLong())
                    holder.titleIcon.setImageResource(fed.smallIcon)
                    holder.titleIcon.show()
                }
                else {
                    holder.titleIcon.hide()
                }
                holder.title.text = tour.name

                // Date
                val currentTime = CurrentSession.getServerTime()
                // Both bounds are strict, so at exactly startDate or endDate the row shows the
                // static start date. While the tournament is running the date text is set only by
                // the timer's ticks, not here.
                if (currentTime > tour.startDate && currentTime < tour.endDate) {
                    holder.dateIcon.setImageResource(R.drawable.hourglass_16dp_green500)
                    holder.dateIcon.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.green500), PorterDuff.Mode.SRC_IN))

                    startTimer(tour, context, holder)
                }
                else {
                    holder.dateIcon.setImageResource(R.drawable.time)
                    holder.dateIcon.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.neutral500), PorterDuff.Mode.SRC_IN))
                    holder.date.text = Utils.formatDateEEEEddMMMMathhmm(tour.startDate, context)
                }

                // Deal count, result type
                val resultType = Utils.formatResultType(context, tour.resultType)
                holder.dealCount.text = String.format("%s %s - %s",tour.nbDeals.toString(), holder.itemView.context.resources.getQuantityString(R.plurals.plural_deal,tour.nbDeals), resultType)

                // Lap count, lap duration
                val timeTour = "${(tour.tourDuration / 60)} ${context.getString(R.string.min)}"
                holder.lapNumber.text = context.resources.getQuantityString(R.plurals.plural_tour_duration,tour.nbTours,tour.nbTours, timeTour)

                // subscribers count , friends subscribed
                var subs = "" + tour.nbPlayersRegistered
                subs += context.getString(R.string.FBespace)
                subs += context.getString(if (tour.nbPlayersRegistered < 2) R.string.registered else R.string.registeredPlural)
                if (tour.nbFriendsRegistered > 0) {
                    subs += context.getString(R.string.FBespaceParentheseXParenthese,if (tour.nbFriendsRegistered <= 1) context.getString(R.string.oneFriend) else context.getString(R.string.nbFriends, "" + tour.nbFriendsRegistered))
                }
                holder.subscribers.text = subs

                holder.itemView.setOnClickListener { mListener.onTournamentClick(tour) }
                // setButtonState hides the button for excluded tournaments, so it is shown again
                // here before every bind to undo that on a reused holder.
                holder.button.show()
                // setButtonState and setHeader each set every view they touch in all branches, so
                // they can run in either order and overwrite whatever a reused holder showed.
                setButtonState(holder, tour)
                setHeader(holder, tour)

                holder.price.setPriceTag(tour)
            }
        }
    }

    override fun getItemCount() = tournamentList.size

    /**
     * A recycled live holder stops and drops its timer so it no longer updates a view that is off
     * screen or about to show another row. Archive holders never have a timer.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ViewHolder) {
            holder.countDownTimer?.cancel()
            holder.countDownTimer = null
        }
    }

    /**
     * Live card views. countDownTimer belongs to this holder: it is set by startTimer and cleared
     * in onBindViewHolder and onViewRecycled.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var header: View = view.findViewById(R.id.holder_pair_tour_header)
        var title: TextView = view.findViewById(R.id.holder_pair_tour_title)
        var titleIcon: ImageView = view.findViewById(R.id.holder_pair_tour_title_icon)
        var dateIcon: ImageView = view.findViewById(R.id.holder_pair_tour_date_icon)
        var date: TextView = view.findViewById(R.id.holder_pair_tour_date)
        var dealCount: TextView = view.findViewById(R.id.holder_pair_tour_deal_count)
        var lapNumber: TextView = view.findViewById(R.id.holder_pair_tour_lap_number)
        var subscribers: TextView = view.findViewById(R.id.holder_pair_tour_subscribers)
        var button: TextView = view.findViewById(R.id.holder_pair_tour_button)
        var buttonSub: TextView = view.findViewById(R.id.holder_pair_tour_button_sub)
        var state: TextView = view.findViewById(R.id.holder_pair_tour_state)
        var countDownTimer: CountDownTimer? = null
        var price: PriceTagView = view.findViewById(R.id.holder_pair_tour_price)
    }

    /**
     * Archive card views; unlike the live card there is no action button and no timer.
     */
    class ViewHolderArchive(view: View) : RecyclerView.ViewHolder(view) {
        var header: View = view.findViewById(R.id.holder_pair_tour_archive_header)
        var title: TextView = view.findViewById(R.id.holder_pair_tour_archive_title)
        var titleIcon: ImageView = view.findViewById(R.id.holder_pair_tour_archive_title_icon)
        var archiveIcon: ImageView = view.findViewById(R.id.holder_pair_tour_archive_icon)
        var dateIcon: ImageView = view.findViewById(R.id.holder_pair_tour_archive_date_icon)
        var date: TextView = view.findViewById(R.id.holder_pair_tour_archive_date)
        var dealCount: TextView = view.findViewById(R.id.holder_pair_tour_archive_deal_count)
        var lapNumber: TextView = view.findViewById(R.id.holder_pair_tour_archive_lap_number)
        var subscribers: TextView = view.findViewById(R.id.holder_pair_tour_archive_subscribers)
        var state: TextView = view.findViewById(R.id.holder_pair_tour_archive_state)
        var archiveRank: TextView = view.findViewById(R.id.holder_pair_tour_archive_rank)
        var archiveResult: TextView = view.findViewById(R.id.holder_pair_tour_archive_result)
        var archivePointLabel: TextView = view.findViewById(R.id.holder_pair_tour_archive_point_label)
        var archivePoint: TextView = view.findViewById(R.id.holder_pair_tour_archive_point)
        var price: PriceTagView = view.findViewById(R.id.holder_pair_tour_archive_price)
    }

    private fun setButtonState(holder: ViewHolder, tour: PairTournament) {
        // OR-ing the underline flag is idempotent, so repeated binds leave it set once. buttonSub
        // starts hidden and is shown only beside the green Play or Resume button.
        holder.buttonSub.paintFlags = holder.buttonSub.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        holder.buttonSub.hide()

        val excluded: Boolean = tour.excluded
        if (excluded) {
            holder.button.hide()
        }
        else {
            // When playStatus is NONE: a partner and a running tournament give Play, which calls
            // onPlayClick; a partner outside the running window gives Voir; no partner gives
            // register. Voir and register both call onTournamentClick. STARTED always gives
            // Resume, and every other status gives Voir.
            when (tour.playStatus) {
                PairTournamentStatus.NONE -> {
                    val currentTime = CurrentSession.getServerTime()
                    // Uses the same strict window as the date display in onBindViewHolder, so Play
                    // appears exactly when the countdown runs, provided there is a partner.
                    if (tour.partner != null && currentTime > tour.startDate && currentTime < tour.endDate) {
                        // Registered and tournament in progress
                        holder.button.text = holder.itemView.context.getString(R.string.Play)
                        holder.button.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_green500_32_rounded)
                        holder.button.setOnClickListener { mListener.onPlayClick(tour) }
                        holder.buttonSub.show()
                    }
                    else {
                        if (tour.partner != null) {
                            holder.button.text = holder.itemView.context.getString(R.string.Voir)
                        }
                        else {
                            holder.button.text = holder.itemView.context.getString(R.string.register)
                        }
                        holder.button.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_neutral600_100radius)
                        holder.button.setOnClickListener { mListener.onTournamentClick(tour) }
                    }
                }
                PairTournamentStatus.STARTED -> {
                    holder.button.text = holder.itemView.context.getString(R.string.Resume)
                    holder.button.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_green500_32_rounded)
                    holder.button.setOnClickListener { mListener.onPlayClick(tour) }
                    holder.buttonSub.show()
                }
                else -> {
                    holder.button.text = holder.itemView.context.getString(R.string.Voir)
                    holder.button.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_neutral600_100radius)
                    holder.button.setOnClickListener { mListener.onTournamentClick(tour) }
                }
            }
        }
    }

    /**
     * Header priority, highest first: excluded (orange), partner set (green, registered),
     * invitation received (red), invitation sent (neutral with blue text), none (plain, state
     * hidden).
     */
    private fun setHeader(holder: ViewHolder, tour: PairTournament) {
        val excluded: Boolean = tour.excluded
        if (excluded) {
            holder.header.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.orange50))
            holder.state.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.orange800))
            holder.state.setBackgroundResource(R.drawable.rectangle_orange100_32_rounded)
            holder.state.text = holder.itemView.context.getString(R.string.excluded)
            holder.state.show()
        }
        else {
            val currentUser = CurrentSession.getPlayerInfo()
            val partnerValidated = tour.partner != null

            var partnerInvit = false
            var paramInvit = false
            // Flags build up over all invitations, so both can be true; the received one then wins
            // in the chain below. The else-if means an invitation whose sender is the current
            // player counts only as sent, even if the receiver is also that player.
            for (invit in tour.invitations) {
                if (invit.sender.id == currentUser.playerID) {
                    // invitation sent by the current player
                    paramInvit = true
                }
                else if (invit.receiver.id == currentUser.playerID) {
                    partnerInvit = true
                }
            }

            if (partnerValidated) {
                holder.header.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.green50))
                holder.state.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.green800))
                holder.state.setBackgroundResource(R.drawable.rectangle_green100_32_rounded)
                holder.state.text = holder.itemView.context.getString(R.string.registered)
                holder.state.show()
            }
            else {
                if (partnerInvit) {
                    holder.header.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.red50))
                    holder.state.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red800))
                    holder.state.setBackgroundResource(R.drawable.rectangle_red100_32_rounded)
                    holder.state.text = holder.itemView.context.getString(R.string.pendingInvitations)
                    holder.state.show()
                }
                else {
                    if (paramInvit) {
                        holder.header.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.neutral200))
                        holder.state.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.blue800))
                        holder.state.setBackgroundResource(R.drawable.rectangle_neutral50_32_rounded)
                        holder.state.text = holder.itemView.context.getString(R.string.sentInvitation)
                        holder.state.show()
                    }
                    else {
                        holder.header.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.neutral25))
                        holder.state.hide()
                    }
                }
            }
        }
    }

    private fun startTimer(tour: PairTournament, context: Context, holder: ViewHolder) {
        // The remaining time from the session's server time becomes the timer length, ticking
        // every 1000 ms; for example, 90000 left gives about 90 ticks.
        val duration = tour.endDate - CurrentSession.getServerTime()
        holder.countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick recomputes the remaining time from server time rather than using
                // millisUntilFinished, so the text follows the session clock.
                val formattedDate = Utils.formatRemainingDatedhmm(context, tour.endDate - CurrentSession.getServerTime())
                val stringDate = String.format("%s - %s",context.getString(R.string.ongoingMaj), formattedDate)
                // Only the ongoingMaj prefix, from index 0 up to its length, is coloured green;
                // the " - " and the remaining time keep the view's default colour.
                val count = context.getString(R.string.ongoingMaj).length
                val str = SpannableStringBuilder(stringDate)
                str.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.green500)),0, count, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                holder.date.text = str
            }

            // Finishing only cancels the timer. The text is left as the last tick wrote it, and
            // the row does not change to the archive layout until it is bound again.
            override fun onFinish() {
                holder.countDownTimer?.cancel()
            }
        }

        holder.countDownTimer?.start()
    }

    companion object {
        /**
         * The live card uses type 0, the default in getItemViewType, so ARCHIVE must stay
         * different from 0.
         */
        const val ARCHIVE = 1
    }
}
