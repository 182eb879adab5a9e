/*
 * Binds one federation tournament row in a RecyclerView: a section header (title and count) that
 * only the first row shows, a badge for instant, endowed or pinned rows, timing, deal and player
 * counts, a cost pill and an action button. bindView fills every view from a TournamentFederation
 * and ends by calling setStateBtn, which picks the button label and routes clicks to
 * FederationTrnmtHomeListener by status, registration and instant flag. Ongoing non-instant rows
 * keep their tournament in countdownTournament and run a one-second CountDownTimer against the
 * server clock. When that timer reaches zero, the listener is asked to reload. The section
 * (ongoing or upcoming) and the category are fixed when the holder is built.
 */
package com.seldalin.funbridge.screens.tournaments.federations.adapter

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaHeavy
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.TournamentFederation
import java.util.Locale

/**
 * isOnGoing selects the section's wording, colours and button behaviour for every row this holder
 * binds, and categoryID resolves the federation whose points name fills the instant tournament
 * description.
 */
class FederationTrnmtHomeViewHolder(
    itemView: View,
    private val isOnGoing: Boolean,
    private val categoryID: Long,
    private val listener: FederationTrnmtHomeListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each start cancels the previous timer first, so a recycled holder never runs two countdowns
     * over the same text view.
     */
    private var timer: CountDownTimer? = null
    /**
     * Non-null only for ongoing, non-instant rows, and the attach listener reads it to rebuild the
     * timer; clearing it on rebind stops a reattached row from restarting a stale countdown over
     * fixed text.
     */
    private var countdownTournament: TournamentFederation? = null

    init {
        // The countdown runs only while the cell is on screen and is rebuilt from the server clock
        // when the cell comes back.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                countdownTournament?.let { startCountdown(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                timer?.cancel()
            }
        })
    }

    /**
     * lastTournamentFederation is the preceding row, used only for the date divider; itemCount is
     * the section size, shown in the header badge and used to hide the last row's separator.
     */
    fun bindView(tournamentFederation: TournamentFederation, lastTournamentFederation: TournamentFederation?, itemCount: Int, hasInstantTournament: Boolean) {
        val federation = FEDERATION.parseFederationFromCategoryID(categoryID)
        // The instant tournament, when present, is shown as the first ongoing cell
        val isFirstInstantTournament = isOnGoing && hasInstantTournament && absoluteAdapterPosition == 0
        itemView.findViewById<NexaHeavy>(R.id.cell_federation_trnmt_header_title_tv).text = itemView.context.getString(if (isOnGoing) R.string.inProgress else R.string.coming)
        itemView.findViewById<BebasNeueBold>(R.id.cell_federation_trnmt_header_count_tv).setBackgroundResource(if (isOnGoing) R.drawable.rectangle_green500_100radius else R.drawable.rectangle_neutral500_100radius)
        itemView.findViewById<BebasNeueBold>(R.id.cell_federation_trnmt_header_count_tv).text = itemCount.toString()

        val dateTournament = Utils.formatDateJJJJdMMM(tournamentFederation.dateStart)
        val lastDate = lastTournamentFederation?.let { Utils.formatDateJJJJdMMM(lastTournamentFederation.dateStart) } ?: ""
        // The divider shows only on upcoming rows whose formatted day differs from the previous
        // row's, and never between two pinned rows. Example: a pinned row after a non-pinned row
        // on another day shows the featured label, while a second pinned row after it stays
        // hidden.
        itemView.findViewById<NexaHeavy>(R.id.cell_federation_trnmt_header_featured_tv).isVisible = !isOnGoing && (!tournamentFederation.pinned || lastTournamentFederation?.pinned != true) && dateTournament != lastDate
        itemView.findViewById<NexaHeavy>(R.id.cell_federation_trnmt_header_featured_tv).text = if (tournamentFederation.pinned) itemView.context.getString(R.string.featured) else dateTournament
        // Adapter position 0 alone carries the section header, so the title and count appear once
        // per list.
        itemView.findViewById<Group>(R.id.cell_federation_trnmt_header_group).isVisible = absoluteAdapterPosition == 0

        // Badge priority is instant, then endowed, then pinned; the instant badge gets a green
        // background and the other two a red one.
        itemView.findViewById<ImageView>(R.id.cell_federation_trnmt_special_iv).isVisible = (isFirstInstantTournament || tournamentFederation.endowed || tournamentFederation.pinned)
        itemView.findViewById<ImageView>(R.id.cell_federation_trnmt_special_iv).setImageResource(if (isFirstInstantTournament) R.drawable.ic_flash_filled else if (tournamentFederation.endowed) R.drawable.picto_gift_28 else R.drawable.ic_pin)
        itemView.findViewById<ImageView>(R.id.cell_federation_trnmt_special_iv).setBackgroundResource(if (isFirstInstantTournament) R.drawable.rectangle_green_50_100_right_rounded else R.drawable.rectangle_red_50_100_right_rounded)
        itemView.findViewById<NexaXBold>(R.id.cell_federation_trnmt_special_title_tv).isVisible = (tournamentFederation.endowed || tournamentFederation.pinned || isFirstInstantTournament)
        // Same priority as the badge, so a pinned-only row shows its name here; the plain title
        // below is hidden in that case, so the name appears once.
        itemView.findViewById<NexaXBold>(R.id.cell_federation_trnmt_special_title_tv).text = if (isFirstInstantTournament) itemView.context.getText(R.string.instantTournament) else if (tournamentFederation.endowed) itemView.context.getString(R.string.endowed) else tournamentFederation.name

        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_special_description_tv).isVisible = isFirstInstantTournament
        // The text is set on every row but is visible only on the instant row.
        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_special_description_tv).text = itemView.context.getString(R.string.instantTournamentDescription, itemView.context.getString(federation.pointsNameStrId))

        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_title_tv).isVisible = tournamentFederation.pinned.not() && tournamentFederation.endowed.not() && isFirstInstantTournament.not()
        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_title_tv).text = tournamentFederation.name

        // The absolute start date and time appear only on upcoming rows.
        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_time_tv).isVisible = !isOnGoing
        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_time_tv).text = Utils.formatDateJJJJdMMMHHmm(tournamentFederation.dateStart)

        // Green marks a live countdown; instant and upcoming rows use grey because they show fixed
        // text.
        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_time_in_progress_tv).setTextColor(ContextCompat.getColor(itemView.context, if (!isFirstInstantTournament && isOnGoing) R.color.green500 else R.color.neutral500))

        // A recycled holder may still be ticking for its previous tournament, so the timer is
        // stopped before either branch writes the time text.
        timer?.cancel()
        // The instant row shows the "now" string with its first letter capitalised. Upcoming rows
        // show the length dateEnd - dateStart, so a 18:00 to 20:00 tournament passes 7,200,000 ms
        // to formatTournament.
        if (isFirstInstantTournament || !isOnGoing) {
            countdownTournament = null
            itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_time_in_progress_tv).text = if (isFirstInstantTournament) itemView.context.getString(R.string.now).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            else Utils.formatTournament(itemView.context, tournamentFederation.dateEnd - tournamentFederation.dateStart, false)
        } else {
            // Stored so a row scrolled off and back on screen can restart the countdown from the
            // current server time.
            countdownTournament = tournamentFederation
            startCountdown(tournamentFederation)
        }

        // Hidden when there are no deals, though the text is still built; 12 deals gives "12", the
        // plural deal word, a dash and the result type.
        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_deals_tv).isVisible = tournamentFederation.nbDeals > 0
        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_deals_tv).text = String.format(
            "%s %s - %s",
            tournamentFederation.nbDeals.toString(),
            itemView.context.resources.getQuantityString(R.plurals.plural_deal, tournamentFederation.nbDeals),
            Utils.formatResultType(itemView.context, tournamentFederation.resultType)
        )

        // Counts below 2 take the singular wording, and the instant row says players instead of
        // registered. Example: 1 player with 3 friends gives "1", a space, the singular word, then
        // the friends phrase in parentheses.
        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_subscriber_count_tv).text = buildString {
            append(tournamentFederation.nbPlayersRegistered.toString())
            append(itemView.context.getString(R.string.FBespace))
            append(itemView.context.getString(if (isFirstInstantTournament) (if (tournamentFederation.nbPlayersRegistered < 2) R.string.Player else R.string.playersMin) else if (tournamentFederation.nbPlayersRegistered < 2) R.string.registered else R.string.registeredPlural))
            if (tournamentFederation.nbFriendsRegistered > 0)
                append(
                    itemView.context.getString(
                        R.string.FBespaceParentheseXParenthese,
                        if (tournamentFederation.nbFriendsRegistered <= 1) itemView.context.getString(R.string.oneFriend)
                        else itemView.context.getString(R.string.nbFriends, tournamentFederation.nbFriendsRegistered.toString())
                    )
                )
        }

        // OR-ing keeps the view's existing paint flags and only adds the underline.
        itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_show_detail_tv).setPaintFlags(itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_show_detail_tv).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        val paddingV = itemView.context.resources.getDimensionPixelSize(R.dimen.dp5)
        val paddingH = itemView.context.resources.getDimensionPixelSize(R.dimen.dp12)
        val paddingHRight = itemView.context.resources.getDimensionPixelSize(R.dimen.dp8)
        // A free tournament shows the Free label with no diamond and equal side padding (dp12); a
        // paid one shows its cost with a diamond on the right and a narrower dp8 right padding.
        itemView.findViewById<BebasNeueBold>(R.id.cell_federation_trnmt_cost).text = if (tournamentFederation.free) itemView.context.getString(R.string.Free) else tournamentFederation.cost.toString()
        itemView.findViewById<BebasNeueBold>(R.id.cell_federation_trnmt_cost).setCompoundDrawablesWithIntrinsicBounds(0, 0, if (tournamentFederation.free) 0 else R.drawable.diamond16, 0)
        itemView.findViewById<BebasNeueBold>(R.id.cell_federation_trnmt_cost).setPadding(paddingH, paddingV, if (tournamentFederation.free) paddingH else paddingHRight, paddingV)
        itemView.findViewById<BebasNeueBold>(R.id.cell_federation_trnmt_cost).setBackgroundResource(if (tournamentFederation.free) R.drawable.rectangle_dark_green_corners_rounded_15 else R.drawable.rectangle_neutral100_15_rounded)

        // The separator is hidden on the section's last row.
        itemView.findViewById<View>(R.id.cell_federation_trnmt_separator_bottom).setVisibility(if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE)

        // A tap anywhere on the row passes the tournament and whether it is the instant row.
        itemView.setOnClickListener { listener.onClickTournament(tournamentFederation, isFirstInstantTournament) }

        // Called last because it changes the visibility of the cost pill and groups set earlier in
        // this method.
        setStateBtn(tournamentFederation, isFirstInstantTournament)
    }

    /**
     * The duration is the time left until dateEnd by the server clock, not the device clock.
     * Example: dateEnd 90,000 ms ahead of server time gives about 90 one-second ticks, each
     * showing the remaining HH:MM:SS. A duration already at or below zero makes CountDownTimer
     * finish straight away.
     */
    private fun startCountdown(tournamentFederation: TournamentFederation) {
        timer?.cancel()
        timer = object : CountDownTimer((tournamentFederation.dateEnd - CurrentSession.getServerTime()), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_time_in_progress_tv).text = Utils.formatHeureHHMMSS(itemView.context, millisUntilFinished, false)
            }

            override fun onFinish() {
                // When the countdown ends, the listener reloads the list so the row's ongoing
                // state is refreshed.
                listener.reloadTournaments()
            }
        }
        timer?.start()
    }

    /**
     * Sets the button's label, background and click target, and the visibility of the cost,
     * registered and unsubscribe views. Status 1 splits on the section; every other status splits
     * on registration and the instant flag.
     */
    private fun setStateBtn(tournamentFederation: TournamentFederation, isInstantTournament: Boolean) {
        val btn = itemView.findViewById<NexaBoldButton>(R.id.cell_federation_trnmt_btn_tv)
        val group = itemView.findViewById<Group>(R.id.cell_federation_trnmt_play_group)
        val cost = itemView.findViewById<BebasNeueBold>(R.id.cell_federation_trnmt_cost)
        val registered = itemView.findViewById<BebasNeueBold>(R.id.cell_federation_trnmt_registered2)
        val group2 = itemView.findViewById<Group>(R.id.cell_federation_trnmt_unsubscribe_group)
        val tvUnsubscribe = itemView.findViewById<NexaBold>(R.id.cell_federation_trnmt_unsubscribe_tv)
        tvUnsubscribe?.setPaintFlags(tvUnsubscribe.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        // The default background is applied on every bind because only some branches replace it,
        // and a recycled holder would otherwise keep a red or grey shape.
        btn?.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
        btn?.text = when (tournamentFederation.status) {
            1 -> {
                // Registration is read at tap time: a registered player goes straight to play by
                // tourID, otherwise registerTour is called with true.
                if (isOnGoing) {
                    btn?.setOnClickListener {
                        if (tournamentFederation.isPlayerRegistered) listener.callPlayTourFede(tournamentFederation.tourID)
                        else listener.registerTour(tournamentFederation, true, isOnGoing)
                    }
                    itemView.context.getString(R.string.Play)
                } else {
                    // A registered player sees the unsubscribe group and no play group or cost; an
                    // unregistered player sees the reverse.
                    if (tournamentFederation.isPlayerRegistered) {
                        group.isVisible = false
                        cost.isVisible = false
                        group2.isVisible = true
                    } else {
                        group.isVisible = true
                        cost.isVisible = true
                        group2.isVisible = false
                    }
                    // The button is red for a registered player and grey otherwise, with the
                    // shared round-button radius.
                    btn?.background =
                        GradientDrawable().apply {
                            this.cornerRadius = itemView.context.resources.getDimension(R.dimen.radiusRoundButton)
                            this.setColor(
                                if (tournamentFederation.isPlayerRegistered) ContextCompat.getColor(
                                    itemView.context,
                                    R.color.red500
                                ) else ContextCompat.getColor(itemView.context, R.color.neutral600)
                            )
                        }
                    // The button always calls registerTour with false here, and unregistering goes
                    // through the underlined unsubscribe text.
                    btn?.setOnClickListener { listener.registerTour(tournamentFederation, false, isOnGoing) }
                    tvUnsubscribe?.setOnClickListener { listener.unregisterTour(tournamentFederation, isOnGoing) }
                    itemView.context.getString(R.string.register)
                }
            }

            else -> {
                // For these statuses, the cost pill and the registered label swap according to
                // registration.
                cost.isVisible = !tournamentFederation.isPlayerRegistered
                registered.isVisible = tournamentFederation.isPlayerRegistered
                // An unregistered player on a non-instant row gets a grey register button.
                if (!tournamentFederation.isPlayerRegistered && !isInstantTournament) {
                    btn?.background =
                        GradientDrawable().apply {
                            this.cornerRadius = itemView.context.resources.getDimension(R.dimen.radiusRoundButton)
                            this.setColor(ContextCompat.getColor(itemView.context, R.color.neutral600))
                        }
                    btn?.setOnClickListener { listener.registerTour(tournamentFederation, false, isOnGoing) }
                    itemView.context.getString(R.string.register)
                } else {
                    // Unregistered with no played deals, which here means the instant row, shows
                    // Play; the tap fetches the instant tournament.
                    if (tournamentFederation.listPlayedDeals.isNullOrEmpty() && !tournamentFederation.isPlayerRegistered) {
                        btn?.setOnClickListener {
                            if (tournamentFederation.isPlayerRegistered) listener.callPlayTourFede(tournamentFederation.tourID)
                            else listener.callGetInstantTournament()
                        }
                        itemView.context.getString(R.string.Play)
                    } else {
                        // Otherwise Resume opens the tournament resume screen, passing true only
                        // for non-instant rows.
                        btn?.setOnClickListener { listener.callGoToResumeTournament(tournamentFederation, !isInstantTournament) }
                        itemView.context.getString(R.string.Resume)
                    }
                }
            }
        }
    }
}
