/*
 * Fills one cell of the private tournament list and keeps a live countdown running in it. bindView
 * reads the server time from CurrentSession to decide whether the tournament has started or
 * finished, and that choice drives the clock, its colour and the subscriber text. The header is
 * shown only on the first cell, and a date separator appears when the start day differs from the
 * previous tournament's. For a started tournament, bindView stores a restart lambda and runs it.
 * The attach listener set up in init cancels the timer on detach and calls the lambda again on
 * reattach. Clicks on the cell and on its button go to the adapter's listener.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter

import android.graphics.Paint
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_RECURRENCE
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.BebasNeue
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaHeavy
import com.seldalin.funbridge.webservices.PrivateTournament

import java.text.SimpleDateFormat
import java.util.Locale

class MyPrivateTournamentViewHolder (

    itemView: View,
    private val isOnGoing: Boolean,
    private val listener: MyPrivateTournamentAdapter.OnMyTournamentPrivateClickListener,

) : RecyclerView.ViewHolder(itemView) {

    // Countdown of the bound tournament, kept so a recycled cell can stop it
    private var timer: CountDownTimer? = null

    // Starts the countdown again when the cell comes back on screen, or null if none is shown
    private var restartCountdown: (() -> Unit)? = null

    init {
        // The countdown stops while the cell is off screen and starts again from server time
        // when it returns.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                restartCountdown?.invoke()
            }

            override fun onViewDetachedFromWindow(v: View) {
                timer?.cancel()
            }
        })
    }

    /**
     * lastTournament is only compared for the date separator, and itemCount is written as text
     * into the count badge.
     */
    fun bindView(tour: PrivateTournament, lastTournament: PrivateTournament?, itemCount: Int) {

        // Both flags are evaluated once per bind, so a cell keeps this state until it is bound
        // again.
        val isStarted = tour.isStarted(CurrentSession.getServerTime())
        val isFinished = tour.isOver(CurrentSession.getServerTime())

        // Title
        val cellMyPrivateTrnmtTitle = itemView.findViewById<NexaHeavy>(R.id.cell_my_private_trnmt_title)
        val title = if (isOnGoing) itemView.context.getString(R.string.myOngoingTournaments)
        else itemView.context.getString(R.string.myUpcomingTournaments)
        cellMyPrivateTrnmtTitle.text = title

        // Name
        val cellMyPrivateTrnmtName = itemView.findViewById<NexaBold>(R.id.cell_my_private_trnmt_name)
        cellMyPrivateTrnmtName.text = tour.properties.name

        // Tournament count by state (Ongoing or Upcoming)
        val tourCount = itemView.findViewById<BebasNeue>(R.id.cell_my_private_trnmt_tour_count)
        tourCount.setBackgroundResource(
            if (isOnGoing) R.drawable.rectangle_green500_100radius
            else R.drawable.rectangle_neutral600_100radius
        )
        tourCount.text = itemCount.toString()

        // Section Date if start date
        val cellMyPrivateTrnmtDateTv = itemView.findViewById<NexaHeavy>(R.id.cell_my_private_trnmt_featured_tv)
        val dateText = Utils.formatDateJJJJdMMM(tour.startDate)
        val dateTextlastTour = if (lastTournament != null) Utils.formatDateJJJJdMMM(lastTournament.startDate) else ""
        // The separator appears only in the upcoming list. Within that list it shows only on the
        // first tournament of each formatted day. For example, with two tournaments on the same
        // day, the second cell hides its date.
        cellMyPrivateTrnmtDateTv.isVisible = !isOnGoing && dateText != dateTextlastTour
        cellMyPrivateTrnmtDateTv.text = dateText

        // Header Group
        val headerGroup = itemView.findViewById<Group>(R.id.cell_my_private_trnmt_header_group)
        // The position is read at bind time, so only the cell at adapter position 0 shows the
        // header group.
        headerGroup.isVisible = absoluteAdapterPosition == 0

        val cellMyPrivateTrnmtClockIcon = itemView.findViewById<ImageView>(R.id.cell_my_private_trnmt_date_icon)
        cellMyPrivateTrnmtClockIcon.isVisible = !isFinished

        val cellMyPrivateTrnmtClockTime = itemView.findViewById<NexaBold>(R.id.cell_my_private_trnmt_date)
        cellMyPrivateTrnmtClockTime.isVisible = !isFinished
        cellMyPrivateTrnmtClockTime.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (!isStarted) R.color.neutral500 else R.color.green500
            )
        )

        // A not-yet-started cell stops any timer left from a previously bound tournament. It also
        // clears the restart lambda so that reattaching starts nothing. It then shows the full
        // length, endDate minus startDate.
        if (!isStarted){
            timer?.cancel()
            restartCountdown = null
            cellMyPrivateTrnmtClockTime.text = Utils.formatTournament(
                itemView.context, tour.endDate  - tour.startDate,
                false
            )
        } else {
            // The remaining time is recomputed from server time on every run, so a cell that
            // returns to the screen shows the correct value. For example, an endDate 10 minutes
            // ahead gives 600000 ms, ticking every 1000 ms.
            restartCountdown = {
                timer?.cancel()

                val duration = tour.endDate  - CurrentSession.getServerTime()
                timer = object : CountDownTimer(duration, 1000){
                    override fun onTick(millisUntilFinished: Long) {
                        cellMyPrivateTrnmtClockTime.text = Utils.formatHeureHHMMSS(
                            itemView.context, millisUntilFinished, false
                        )
                    }

                    // After the last tick the text keeps the final value written by onTick.
                    override fun onFinish() {
                        timer?.cancel()
                    }
                }.start()
            }
            // The countdown starts at once on bind; the attach listener only handles the later
            // detach and reattach cycles.
            restartCountdown?.invoke()
        }

        // ONCE hides both the lap icon and the recurrence label, although the label text is still
        // filled in below.
        val recurrence = PRIVATE_TOURNAMENTS_RECURRENCE.parseFromServerKey(tour.properties.recurrence)
        itemView.findViewById<ImageView>(R.id.cell_my_private_trnmt_lap_icon)
            .isVisible = (recurrence != PRIVATE_TOURNAMENTS_RECURRENCE.ONCE)

        val cellMyPrivateTrnmtRecurrence = itemView.findViewById<NexaBold>(R.id.cell_my_private_trnmt_recurrence)
        cellMyPrivateTrnmtRecurrence.isVisible = (recurrence != PRIVATE_TOURNAMENTS_RECURRENCE.ONCE)

        cellMyPrivateTrnmtRecurrence.text = when(recurrence){
            PRIVATE_TOURNAMENTS_RECURRENCE.DAILY   -> {
                itemView.context.getString(
                    R.string.everyday,
                    Utils.formatTournamentHour(tour.properties.startDate, true)
                )
            }
            PRIVATE_TOURNAMENTS_RECURRENCE.WEEKLY  -> {
                // The localized "at" word is embedded as a quoted literal. The result is the
                // weekday name, that word, then the hour without a leading zero and the minutes.
                val dayFormat = SimpleDateFormat("EEEE '${itemView.context.getString(R.string.at)}' H:mm", Locale.getDefault())
                val dayRecurrence = dayFormat.format(tour.properties.startDate)
                itemView.context.getString(
                    R.string.everyDate,
                    dayRecurrence
                )
            }
            PRIVATE_TOURNAMENTS_RECURRENCE.MONTHLY -> {
                // Monthly shows the two-digit day of the month, for example "07".
                val dayFormat = SimpleDateFormat("dd", Locale.getDefault())
                val dayRecurrence = dayFormat.format(tour.properties.startDate)
                itemView.context.getString(
                    R.string.monthlyRecurrence,
                    dayRecurrence
                )
            }
            else -> {
                // Any other recurrence value, including ONCE whose label is hidden, falls back to
                // a formatted start date.
                Utils.formatDateTournament(
                    itemView.context, tour.properties.startDate, false, true
                )
            }
        }

        // Deal Count
        val cellMyPrivateTrnmtDealCount = itemView.findViewById<NexaBold>(R.id.cell_my_private_trnmt_deal_count)
        // The text reads as the deal count, the plural form for that count, a dash, then the
        // formatted ranking type.
        cellMyPrivateTrnmtDealCount.text = String.format(
            "%s %s - %s",
            tour.properties.nbDeals.toString(),
            itemView.context.resources.getQuantityString(R.plurals.plural_deal, tour.properties.nbDeals),
            Utils.formatRankingType(itemView.context, tour.properties.rankingType)
        )

        // Subscribers nbPlayers / nbPlayersFavorite
        val cellMyPrivateTrnmtSubscribers = itemView.findViewById<NexaBold>(R.id.cell_my_private_trnmt_subscribers)

        // The icon is set in both branches so that a recycled cell never keeps the icon from its
        // previous binding.
        cellMyPrivateTrnmtSubscribers.text = if (isStarted){
            val cellMyPrivateTrnmtSubscribersIcon = itemView.findViewById<ImageView>(R.id.cell_my_private_trnmt_subscribers_icon)
            cellMyPrivateTrnmtSubscribersIcon.setImageDrawable(
                AppCompatResources.getDrawable(itemView.context, R.drawable.account))

            val nbPlayers = StringBuilder()
                .append(tour.nbPlayers)
                .append(itemView.context.getString(R.string.FBespace))
                .append(
                    if (tour.nbPlayers < 2)
                        itemView.context.getString(R.string.Player)
                    else itemView.context.getString(R.string.playersMin)
                )

            // The friend count is appended in parentheses only when positive, and a single friend
            // uses its own string.
            if (tour.nbFriends > 0) {
                nbPlayers.append(
                    itemView.context.getString(
                        R.string.FBespaceParentheseXParenthese,
                        if (tour.nbFriends <= 1)
                            itemView.context.getString(R.string.oneFriend)
                        else
                            itemView.context.getString(R.string.nbFriends, tour.nbFriends.toString())
                    )
                )
            }

            nbPlayers

        } else {
            val cellMyPrivateTrnmtSubscribersIcon = itemView.findViewById<ImageView>(R.id.cell_my_private_trnmt_subscribers_icon)
            cellMyPrivateTrnmtSubscribersIcon.setImageDrawable(
                AppCompatResources.getDrawable(itemView.context, R.drawable.star)
            )

            // Before the start, the cell shows the favourite count instead. The plural string is
            // used above 1, and the word is lowercased with Locale.ROOT.
            String.format(
                "%d %s",
                tour.properties.nbPlayersFavorite,
                itemView.context
                    .getString(
                        if (tour.properties.nbPlayersFavorite > 1)
                            R.string.favorites
                        else
                            R.string.favorite
                    ).lowercase(Locale.ROOT)
            )
        }

        val cellMyPrivateTrnmtDetailTv = itemView.findViewById<NexaBold>(R.id.cell_my_private_trnmt_detail)
        // The underline flag is OR-ed into the existing flags, so repeated binds leave it set
        // without clearing other flags.
        cellMyPrivateTrnmtDetailTv.paintFlags = cellMyPrivateTrnmtDetailTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // lock icon if password
        itemView.findViewById<ImageView>(R.id.cell_my_private_trnmt_lock).apply{
            // The lock is visible only when the access rule equals the PASSWORD server key, and is
            // gone otherwise.
            visibility =
                if (PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.toServerKey() == tour.properties.accessRule) View.VISIBLE
                else View.GONE
        }

        val cellMyPrivateTrnmtButton = itemView.findViewById<NexaBoldButton>(R.id.cell_my_private_trnmt_button)
        // While isRunning holds at server time, the button is INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        cellMyPrivateTrnmtButton.visibility = if (tour.isRunning(CurrentSession.getServerTime())) View.INVISIBLE else View.VISIBLE
        // Both click listeners are replaced on every bind so that they capture the tournament
        // currently shown, not one from an earlier binding.
        cellMyPrivateTrnmtButton.setOnClickListener {
            listener.onModifyClick(tour)
        }

        itemView.setOnClickListener {
            listener.onCellClick(tour)
        }
    }
}
