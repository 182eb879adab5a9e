/*
 * Shows private tournaments from one GetPrivateTournamentsResponse as cards in a RecyclerView,
 * with a placeholder row when the server reports none. Each card may open a section header, and
 * its rounded corners depend on where it sits in that section. setList must run before any bind,
 * because tourInfo is lateinit and handleViewShape reads its section offsets and counts. Binding
 * reads CurrentSession's server time to choose the date text, a per-second CountDownTimer and the
 * button label. The timer is kept on the holder: an attach listener rebinds to restart it and
 * detach cancels it. The button reports to onPlayClick and the whole card to onTournamentClick.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter

import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_RECURRENCE
import com.seldalin.funbridge.getPx
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.margin
import com.seldalin.funbridge.show
import com.seldalin.funbridge.responses.GetPrivateTournamentsResponse
import com.seldalin.funbridge.screens.tournaments.privateTournaments.model.PrivateTournamentEmpty
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.webservices.PrivateTournament

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Every card's clicks are forwarded to the single listener given here, and the adapter does
 * nothing else on a click.
 */
class PrivateHomeAdapter(private val listener: OnTournamentPrivateClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * onPlayClick fires from the card's button and onTournamentClick from anywhere else on the
     * card.
     */
    interface OnTournamentPrivateClickListener {
        fun onPlayClick(tour: PrivateTournament)
        fun onTournamentClick(tour: PrivateTournament)
    }

    /**
     * getItemViewType can return TYPE_ARCHIVE, but onCreateViewHolder sends it down its else
     * branch, so ended and live tournaments share one layout and ViewHolder.
     */
    companion object {
        const val TYPE_TOURNAMENT = 0
        const val TYPE_ARCHIVE = 1
        const val TYPE_TOURNAMENT_EMPTY = 2
    }

    /**
     * Typed as Any so a PrivateTournamentEmpty placeholder can sit in the same list as
     * PrivateTournament items.
     */
    private var tournamentList: MutableList<Any> = mutableListOf()
    private lateinit var tourInfo: GetPrivateTournamentsResponse
    /**
     * Replaces the whole list but sends no change notification, so the caller has to refresh the
     * RecyclerView after calling it.
     */
    fun setList(tourResponse: GetPrivateTournamentsResponse) {
        tourInfo = tourResponse
        tournamentList = tourResponse.results.toMutableList()
        // The placeholder depends on totalSize, not on whether results is empty. If results is
        // empty while totalSize is 3, the list simply has no rows.
        if(tourInfo.totalSize == 0){
            tournamentList.add(PrivateTournamentEmpty())
        }
    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter what gets bound.
     */
    fun getList(): MutableList<Any> {
        return tournamentList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TOURNAMENT_EMPTY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_private_home_tour_empty, parent, false)
                PrivateHomeEmptyViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.holder_private_home_tour, parent, false)
                val holder = ViewHolder(view)
                // Ties the countdown to the view's time on screen, so off-screen cards do not keep
                // ticking.
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        val position = holder.bindingAdapterPosition
                        // A non-null timer means this holder was last bound to a started
                        // tournament. Rebinding computes a fresh remaining time from the server
                        // clock instead of resuming the cancelled timer.
                        if (holder.timer != null && position != RecyclerView.NO_POSITION) {
                            onBindViewHolder(holder, position)
                        }
                    }

                    // Cancelling here stops ticks from writing into a view that is no longer
                    // shown, and the next attach restarts it.
                    override fun onViewDetachedFromWindow(v: View) {
                        holder.timer?.cancel()
                    }
                })
                holder
            }

        }
    }

    /**
     * Evaluated on every call against the live server clock, so the same row can change type over
     * time.
     */
    override fun getItemViewType(position: Int): Int {
        val item = tournamentList[position]
        return when {
            item is PrivateTournamentEmpty -> TYPE_TOURNAMENT_EMPTY
            // Example: with endDate 1000 and server time 1001 the row is TYPE_ARCHIVE; at exactly
            // 1000 it is still TYPE_TOURNAMENT.
            item is PrivateTournament &&
                    CurrentSession.getServerTime() > item.endDate ->
                TYPE_ARCHIVE
            else -> TYPE_TOURNAMENT
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        // The placeholder layout has nothing to fill.
        if (getItemViewType(position) == TYPE_TOURNAMENT_EMPTY) {
            return
        }

        // Any row that is not the placeholder is cast to PrivateTournament, and the cast throws
        // for any other type.
        val tournament = tournamentList[position] as PrivateTournament
        val isStarted = tournament.isStarted(CurrentSession.getServerTime())
        val isOver = tournament.isOver(CurrentSession.getServerTime())
        val holder = viewHolder as ViewHolder
        // Runs before the content is filled so that header visibility, background and bottom
        // margin are reset on a recycled holder.
        handleViewShape(holder, tourInfo, position)
        holder.name.text = tournament.properties.name
        holder.avatar.setPlayerAvatar(tournament.owner, false, false)
        holder.creator.text = tournament.owner.pseudo
        // The flag is drawn 17 by 12 px-converted units and shown at the end of the creator's
        // name.
        val drapeauBitmap =
            CacheDrapeau.loadBitmap(context, tournament.owner.countryCode, null, getPx(17), getPx(12), false)
        holder.creator.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            BitmapDrawable(context.resources, drapeauBitmap),
            null
        )
        // Tournament date
        holder.time.isVisible = !isOver && !isStarted
        holder.time.text = Utils.formatDateJJJJdMMMHHmm(tournament.startDate)
        val dateTournament = holder.date
        // Before the start this view shows the total length; while running it shows the countdown.
        // It is hidden once the tournament is over.
        dateTournament.isVisible = !isOver
        dateTournament.setTextColor(
            ContextCompat.getColor(
                context,
                if (!isStarted) R.color.neutral500 else R.color.green500
            )
        )
        if (!isStarted) {
            // A recycled holder may still run a countdown from a previous tournament
            holder.timer?.cancel()
            // Example: startDate 0 and endDate 3_600_000 pass a length of one hour to
            // formatTournament.
            dateTournament.text =
                Utils.formatTournament(context, tournament.endDate - tournament.startDate, false)
        } else {
            // The previous countdown is cancelled before a new one replaces it, so two timers
            // never write to the same TextView.
            holder.timer?.cancel()
            // Counts down the time left until endDate in one-second ticks. Example: 90_000 ms left
            // gives about 90 updates, and the last tick's text stays on screen after onFinish.
            holder.timer = object : CountDownTimer(
                tournament.endDate - CurrentSession.getServerTime(), 1000
            ) {
                override fun onTick(l: Long) {
                    dateTournament.text = Utils.formatHeureHHMMSS(context, l, false)
                }

                override fun onFinish() {
                    holder.timer?.cancel()
                }
            }.start()
        }

        // Both the recurrence icon and its text are hidden for a tournament that runs only once.
        holder.recurrenceIcon.isGone =
            PRIVATE_TOURNAMENTS_RECURRENCE.parseFromServerKey(tournament.properties.recurrence) == PRIVATE_TOURNAMENTS_RECURRENCE.ONCE
        holder.recurrence.isGone =
            PRIVATE_TOURNAMENTS_RECURRENCE.parseFromServerKey(tournament.properties.recurrence) == PRIVATE_TOURNAMENTS_RECURRENCE.ONCE
        // Each recurrence kind picks a localized template; one-time tournaments and unknown keys
        // fall to else and show the start date instead.
        holder.recurrence.text =
            when (PRIVATE_TOURNAMENTS_RECURRENCE.parseFromServerKey(tournament.properties.recurrence)) {
                PRIVATE_TOURNAMENTS_RECURRENCE.DAILY -> {
                    context.getString(
                        R.string.everyday,
                        Utils.formatTournamentHour(tournament.properties.startDate, true)
                    )
                }
                PRIVATE_TOURNAMENTS_RECURRENCE.WEEKLY -> {
                    // Produces the weekday name, then the localized "at" word quoted as a literal,
                    // then the hour and minutes in the default locale.
                    val date = SimpleDateFormat(
                        "EEEE '${context.getString(R.string.at)}' H:mm",
                        Locale.getDefault()
                    )
                    context.getString(R.string.everyDate, date.format(tournament.properties.startDate))
                }
                PRIVATE_TOURNAMENTS_RECURRENCE.MONTHLY -> {
                    // A monthly tournament shows only the day of the month, padded to two digits.
                    val date = SimpleDateFormat("dd", Locale.getDefault())
                    context.getString(R.string.monthlyRecurrence, date.format(tournament.properties.startDate))
                }
                else -> {
                    Utils.formatDateTournament(context, tournament.properties.startDate, false, true)
                }
            }
        // Example: 12 deals gives "12 <plural of deal> - <ranking type>", where the quantity
        // string picks the plural form from nbDeals.
        holder.dealCount.text = String.format(
            "%s %s - %s",
            tournament.properties.nbDeals.toString(),
            context.resources.getQuantityString(R.plurals.plural_deal, tournament.properties.nbDeals),
            Utils.formatRankingType(context, tournament.properties.rankingType)
        )
        // A started tournament shows the number of players with an account icon; one not yet
        // started shows the number of favorites with a star icon.
        holder.subscribers.text = if (isStarted) {
            holder.subscribersIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.account
                )
            )
            val text = StringBuilder("${tournament.nbPlayers}")
            text.append(context.getString(R.string.FBespace))
            // Example: 0 or 1 player uses R.string.Player, and 2 or more uses R.string.playersMin.
            text.append(context.getString(if (tournament.nbPlayers < 2) R.string.Player else R.string.playersMin))
            // The friends suffix is added only when at least one friend plays: exactly one uses
            // oneFriend, more use nbFriends with the count.
            if (tournament.nbFriends > 0) {
                text.append(
                    context.getString(
                        R.string.FBespaceParentheseXParenthese,
                        if (tournament.nbFriends > 1) context.getString(
                            R.string.nbFriends,
                            tournament.nbFriends.toString()
                        ) else
                            context.getString(R.string.oneFriend)
                    )
                )
            }
            text
        } else {
            holder.subscribersIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.star
                )
            )
            // The singular string is used for 0 and 1 favorite and the plural only above 1, so 0
            // shows as "0" with the singular word.
            val subText = context.getString(
                if (tournament.properties.nbPlayersFavorite > 1) {
                    R.string.favorites
                } else {
                    R.string.favorite
                }
            )
            String.format(
                "%d %s", tournament.properties.nbPlayersFavorite,
                subText.lowercase(Locale.ROOT)
            )
        }
        // OR-ing the flag keeps any existing paint flags, and repeating it on a rebind changes
        // nothing.
        holder.detailTv.paintFlags = holder.detailTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        holder.favOn.isVisible = tournament.favorite
        // The lock appears only when the access rule equals the PASSWORD server key.
        holder.lock.isVisible = PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.toServerKey() == tournament.properties.accessRule

        // The first match wins: not started gives Play on a neutral background, running picks a
        // label from the player's progress, and anything else (over) gives Voir.
        holder.button.let { button ->
            val serverTime = CurrentSession.getServerTime()
            when {
                !tournament.isStarted(serverTime) -> {
                    button.text = context.getString(R.string.Play)
                    button.setBackgroundResource(R.drawable.rectangle_neutral300_50radius)
                }
                tournament.isRunning(serverTime) -> {
                    button.let {
                        it.text = context.getString(
                            if (tournament.playerStarted) {
                                // Example: with 5 deals and 3 played the label is Resume. If
                                // listPlayedDeals is null or all 5 are played it is Voir. A player
                                // who never started sees Play.
                                if (tournament.listPlayedDeals != null &&
                                    tournament.listPlayedDeals.size < tournament.properties.nbDeals
                                ) {
                                    R.string.Resume
                                } else {
                                    R.string.Voir
                                }
                            } else R.string.Play
                        )
                        it.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
                    }
                }
                else -> {
                    button.apply {
                        setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
                        setText(R.string.Voir)
                    }
                }
            }

            // The same callback fires whatever the label says, so the listener must tell Play,
            // Resume and Voir apart from the tournament's state.
            button.setOnClickListener {
                listener.onPlayClick(tournament)
            }
        }

        holder.itemView.setOnClickListener {
            listener.onTournamentClick(tournament)
        }
    }

    /**
     * Draws each card as part of a section block: a header on a section's first row, and rounded
     * bottom corners on its last row.
     */
    private fun handleViewShape(
        holder: ViewHolder,
        tourInfo: GetPrivateTournamentsResponse,
        position: Int
    ) {
        // The header and count badge are reset first so a recycled holder does not keep the
        // previous row's header.
        holder.headerGroup.hide()
        holder.tourCount.invisible()

        // A header appears where a section starts. Started uses position 0 whenever its offset is
        // above -1; the others need the position to equal their offset, so an offset of -1 never
        // matches.
        val sectionType = when {
            (position == 0 &&
                    tourInfo.startedTournamentOffset > -1) -> {
                HeaderType.STARTED
            }
            (position == tourInfo.favoriteTournamentOffset) -> {
                HeaderType.FAVORITE
            }
            (position == tourInfo.inProgressTournamentOffset) -> {
                HeaderType.INPROGRESS
            }
            (position == tourInfo.comingTournamentOffset) -> {
                HeaderType.COMING
            }
            else -> {
                HeaderType.NONE
            }
        }

        val isLastPosition: Boolean
        // The section is found by comparing the position with each section's end (offset plus
        // count). Example: started at 0 with 2 items and favorites at 2 with 3 items gives
        // FAVORITE for position 3, and position 4 is that section's last row.
        val viewType = when {
            position < tourInfo.startedTournamentOffset + tourInfo.nbStartedTournaments -> {
                isLastPosition = position == (tourInfo.startedTournamentOffset + tourInfo.nbStartedTournaments) - 1
                ViewType.STARTED
            }
            position >= tourInfo.startedTournamentOffset + tourInfo.nbStartedTournaments &&
                    position < tourInfo.favoriteTournamentOffset + tourInfo.nbFavoriteTournaments -> {

                isLastPosition = position == (tourInfo.favoriteTournamentOffset + tourInfo.nbFavoriteTournaments) - 1
                ViewType.FAVORITE
            }
            position >= tourInfo.favoriteTournamentOffset + tourInfo.nbFavoriteTournaments &&
                    position < tourInfo.inProgressTournamentOffset + tourInfo.nbInProgressTournaments -> {
                isLastPosition =
                    position == tourInfo.inProgressTournamentOffset + tourInfo.nbInProgressTournaments - 1
                ViewType.INPROGRESS
            }
            else -> {
                isLastPosition = position == tourInfo.comingTournamentOffset + tourInfo.nbComingTournaments - 1
                ViewType.COMING
            }
        }

        // A header row gets rounded top corners. If it is also the section's last row, as in a
        // one-item section, it is fully rounded and given a 16 bottom margin.
        if (sectionType != HeaderType.NONE) {
            holder.headerGroup.show()
            holder.constraintLayout.background = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.rectangle_white_16_top_rounded
            )
            setSectionName(holder, tourInfo, sectionType)

            if (isLastPosition) {
                holder.constraintLayout.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.rectangle_white_16_rounded
                )
                holder.constraintLayout.margin(bottom = 16f)
            } else {
                holder.constraintLayout.margin(bottom = 0f)
            }
        } else {
            // A plain row gets rounded bottom corners and a gap when it ends its section or is the
            // list's last row; any other row stays square with no margin.
            if (isLastPosition || position == itemCount - 1) {
                holder.constraintLayout.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.rectangle_white_16_bottom_rounded
                )
                holder.constraintLayout.margin(bottom = 16f)
            } else {
                holder.constraintLayout.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_white)
                holder.constraintLayout.margin(bottom = 0f)
            }
        }
    }

    /**
     * Named after the four sections that handleViewShape tells apart by position.
     */
    enum class ViewType {
        STARTED, FAVORITE, INPROGRESS, COMING, NONE
    }

    /**
     * Chooses the header content in setSectionName; NONE means the row shows no header.
     */
    enum class HeaderType {
        STARTED,
        FAVORITE,
        INPROGRESS,
        COMING,
        NONE,
    }

    /**
     * Only the Started and Favorite headers show a count badge with the section size; In progress
     * and Coming make the badge invisible again.
     */
    private fun setSectionName(
        holder: ViewHolder,
        privateTournament: GetPrivateTournamentsResponse,
        headerType: HeaderType
    ) {
        val context = holder.itemView.context
        when (headerType) {
            HeaderType.STARTED -> {
                holder.titleIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.replay
                    )
                )
                // The Started section reuses the Resume string as its title, the same text as the
                // button label.
                holder.title.text = holder.itemView.context.getString(R.string.Resume)

                holder.tourCount.apply {
                    show()
                    text = privateTournament.nbStartedTournaments.toString()
                    setBackgroundResource(R.drawable.rectangle_green500_100radius)
                }
            }

            HeaderType.FAVORITE -> {
                holder.titleIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.star
                    )
                )
                holder.title.text = holder.itemView.context.getString(R.string.myFavorites)

                holder.tourCount.apply {
                    show()
                    text = privateTournament.nbFavoriteTournaments.toString()
                    setBackgroundResource(R.drawable.rectangle_orange500_100_rounded)
                }
            }

            HeaderType.INPROGRESS -> {
                holder.titleIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.calendar
                    )
                )
                holder.title.text = holder.itemView.context.getString(R.string.inProgress)

                holder.tourCount.invisible()
            }

            HeaderType.COMING -> {
                holder.titleIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.calendar
                    )
                )
                holder.title.text = holder.itemView.context.getString(R.string.coming)

                holder.tourCount.invisible()
            }
            else -> {}
        }
    }

    /**
     * The count includes the placeholder row, so an empty response still gives one row.
     */
    override fun getItemCount(): Int = tournamentList.size

    /**
     * The placeholder layout is static, so its holder keeps no view references.
     */
    class PrivateHomeEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * All child views are looked up once when the holder is created and reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var constraintLayout: View = itemView.findViewById(R.id.holder_private_home_cs)
        var header: View = itemView.findViewById(R.id.holder_private_home_header)
        var headerGroup: Group = itemView.findViewById(R.id.holder_private_home_header_group)
        var title: TextView = itemView.findViewById(R.id.holder_private_home_title)
        var titleIcon: ImageView = itemView.findViewById(R.id.holder_private_home_title_icon)
        var name: TextView = itemView.findViewById(R.id.holder_private_home_name)
        var avatar: AvatarView = itemView.findViewById(R.id.holder_private_home_avatar)
        var creator: TextView = itemView.findViewById(R.id.holder_private_home_creator_name)
        var time: TextView = itemView.findViewById(R.id.holder_private_home_time_tv)
        var date: TextView = itemView.findViewById(R.id.holder_private_home_date)
        var dealCount: TextView = itemView.findViewById(R.id.holder_private_home_deal_count)
        var recurrenceIcon: ImageView = itemView.findViewById(R.id.holder_private_home_lap_icon)
        var recurrence: TextView = itemView.findViewById(R.id.holder_private_home_recurrence)
        var subscribers: TextView = itemView.findViewById(R.id.holder_private_home_subscribers)
        var detailTv: TextView = itemView.findViewById(R.id.holder_private_home_detail)
        var subscribersIcon: ImageView =
            itemView.findViewById(R.id.holder_private_home_subscribers_icon)
        var favOn: ImageView = itemView.findViewById(R.id.holder_private_home_fav_on)
        var lock: ImageView = itemView.findViewById(R.id.holder_private_home_lock)
        var button: TextView = itemView.findViewById(R.id.holder_private_home_button)
        /**
         * Holds the countdown for the currently bound tournament so a rebind can cancel it. It is
         * cancelled when the view is detached and restarted when it is attached again.
         */
        var timer: CountDownTimer? = null
        /**
         * Shown only on Started and Favorite headers, where it holds that section's tournament
         * count.
         */
        var tourCount: TextView = itemView.findViewById(R.id.holder_private_home_tour_count)
    }
}
