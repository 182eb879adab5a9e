/*
 * Fills the sub-header of a private tournament's detail screen and keeps its countdown running.
 * The views are looked up once in init. Each setData call then recomputes every label, visibility
 * and click handler from the tournament, the server time from CurrentSession and the optional
 * player result. While the tournament is in progress, a CountDownTimer writes the remaining time
 * every second. The timer and the restartTimer closure are the only state carried between calls:
 * detaching from the window cancels the countdown, and reattaching rebuilds it from the remaining
 * time. Clicks and the end of the countdown go back to the caller through the listener.
 */
package com.seldalin.funbridge.viewutils.privatetournaments

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_RECURRENCE
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarListView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.PrivateTournament
import com.seldalin.funbridge.webservices.ResultTournamentPlayer
import java.text.SimpleDateFormat
import java.util.Locale

class PrivateTournamentDetailSubHeaderView : ConstraintLayout {
    private lateinit var timeTv: NexaBold
    private lateinit var timeInProgressTv: NexaBold
    private lateinit var recurrenceTv: NexaBold

    private lateinit var dealsTv: NexaBold
    private lateinit var favorisTv: NexaBold
    private lateinit var subscriberCountTv: NexaBold
    private lateinit var friendContainer: HistoryAvatarListView
    private lateinit var favOn: ImageView
    private lateinit var favOff: ConstraintLayout
    private lateinit var lock: ImageView
    /**
     * Nullable, and every use goes through ?., so a layout without this id just leaves the play
     * button untouched.
     */
    private var playBtn: NexaBoldButton? = null
    /**
     * Callbacks the view uses for user actions and for the countdown reaching zero; the view
     * changes no tournament state itself.
     */
    interface PrivateTournamentDetailSubHeaderListener {
        fun playTournament()
        fun setFavorite()
        fun unsetFavorite()
        fun reloadTournament()
    }

    /**
     * The countdown currently running, kept so it can be cancelled before a new one starts or when
     * the view leaves the window.
     */
    private var timer: CountDownTimer? = null
    /**
     * Holds the arguments of the last startTimer call so onAttachedToWindow can recreate the
     * countdown; null means no countdown should resume.
     */
    private var restartTimer: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * Runs after whichever of the three constructors was used, so the views exist before setData
     * is called.
     */
    init {
        inflate(context, R.layout.private_tournaments_detail_sub_header_view, this)
        timeTv = findViewById(R.id.private_tournaments_sub_header_time_tv)

        timeInProgressTv = findViewById(R.id.private_tournaments_sub_header_time_in_progress_tv)
        recurrenceTv = findViewById(R.id.private_tournaments_sub_header_recurrence_tv)

        dealsTv = findViewById(R.id.private_tournaments_sub_header_deals_tv)
        favorisTv = findViewById(R.id.private_tournaments_sub_header_favoris_tv)
        subscriberCountTv = findViewById(R.id.private_tournaments_sub_header_subscriber_count_tv)
        friendContainer = findViewById(R.id.private_tournaments_sub_header_friend_layout)
        favOn = findViewById(R.id.private_tournaments_sub_header_fav_on)
        favOff = findViewById(R.id.private_tournaments_sub_header_fav_off)
        lock = findViewById(R.id.private_tournaments_sub_header_lock)
        playBtn = findViewById(R.id.private_tournaments_sub_header_play)
    }

    @SuppressLint("SimpleDateFormat")
    fun setData(privateTournament: PrivateTournament, playerResult: ResultTournamentPlayer?, listener: PrivateTournamentDetailSubHeaderListener) {
        context.resources.getBoolean(R.bool.isTablette)
        // Both flags use server time, not the device clock; "started and not over" is the
        // in-progress state used below.
        val started = privateTournament.isStarted(CurrentSession.getServerTime())
        val over = privateTournament.isOver(CurrentSession.getServerTime())


        timeTv.text = Utils.formatDateJJJJdMMMHHmm(privateTournament.startDate)
        // The fixed start time is hidden only while in progress, when the live countdown in
        // timeInProgressTv replaces it.
        timeTv.visibility = if (started && !over) GONE else VISIBLE

        timeInProgressTv.show()
        timeInProgressTv.setTextColor(ContextCompat.getColor(timeInProgressTv.context, if(started && !over) R.color.green500 else R.color.neutral500))
        // In progress: green text with a live countdown. Otherwise: neutral text showing the total
        // length endDate - startDate; restartTimer is cleared so reattaching does not revive an
        // old countdown.
        if(started && !over) {
            startTimer(privateTournament.endDate, listener)
        }
        else {
            restartTimer = null
            timeInProgressTv.text = Utils.formatTournament(timeInProgressTv.context, privateTournament.endDate - privateTournament.startDate, false)
        }

        val recurrence = PRIVATE_TOURNAMENTS_RECURRENCE.parseFromServerKey(privateTournament.properties.recurrence)
        // Only one-off tournaments hide the recurrence label; the else branch of the when below
        // covers ONCE and any other value.
        recurrenceTv.visibility= if(recurrence != PRIVATE_TOURNAMENTS_RECURRENCE.ONCE) VISIBLE else GONE
        recurrenceTv.text =  when(recurrence) {
            PRIVATE_TOURNAMENTS_RECURRENCE.DAILY -> recurrenceTv.context.getString(R.string.everyday, Utils.formatTournamentHour(privateTournament.properties.startDate, true))
            // The localized word for "at" is wrapped in single quotes so its letters are printed
            // as text and not read as date pattern letters, giving the weekday name, that word and
            // H:mm.
            PRIVATE_TOURNAMENTS_RECURRENCE.WEEKLY -> recurrenceTv.context.getString(R.string.everyDate,
                    SimpleDateFormat("EEEE '" + recurrenceTv.context.getString(R.string.at) + "' H:mm", Locale.getDefault())
                            .format((privateTournament.properties.startDate))
            )
            // "dd" gives the two-digit day of the month, for example the 5th becomes "05".
            PRIVATE_TOURNAMENTS_RECURRENCE.MONTHLY -> recurrenceTv.context.getString(R.string.monthlyRecurrence, SimpleDateFormat("dd", Locale.getDefault()).format(privateTournament.properties.startDate))
            else -> Utils.formatDateTournament(recurrenceTv.context, privateTournament.properties!!.startDate, false, true)
        }


        // For 12 deals the text reads "12", the plural form for 12, a dash, then the ranking type;
        // the label is hidden when there are no deals.
        dealsTv.visibility = if (privateTournament.properties?.nbDeals!! > 0) VISIBLE else GONE
        dealsTv.text = String.format("%s %s - %s", privateTournament.properties.nbDeals.toString(), dealsTv.context.resources.getQuantityString(R.plurals.plural_deal, (privateTournament.properties!!.nbDeals)), Utils.formatRankingType(dealsTv.context, privateTournament.properties.rankingType))

        // The favourite count is shown only before the start and only when positive; a count of
        // exactly 1 takes the singular string.
        favorisTv.visibility = if (!started && privateTournament.properties.nbPlayersFavorite > 0) VISIBLE else GONE
        favorisTv.text =  (privateTournament.properties.nbPlayersFavorite.toString() + " " + favorisTv.context.getString(if(privateTournament.properties.nbPlayersFavorite > 1) R.string.favorites else R.string.favorite).lowercase())


        // The player count is shown only after the start. For example, 1 player with 3 friends
        // gives "1", a space, the singular Player string, then the friends part in parentheses
        // built from nbFriends with "3".
        subscriberCountTv.visibility = if (started && privateTournament.nbPlayers > 0) VISIBLE else GONE

        val stringBuilder = StringBuilder()
        stringBuilder.append(privateTournament.nbPlayers)
        stringBuilder.append(subscriberCountTv.context.getString(R.string.FBespace))
        stringBuilder.append(subscriberCountTv.context.getString(if(privateTournament.nbPlayers >= 2) R.string.playersMin else R.string.Player))

        if(privateTournament.nbFriends > 0) {
            stringBuilder.append(subscriberCountTv.context.getString(R.string.FBespaceParentheseXParenthese, if(privateTournament.nbFriends <= 1) subscriberCountTv.context.getString(R.string.oneFriend) else subscriberCountTv.context.getString(R.string.nbFriends, privateTournament.nbFriends.toString())))
        }
        subscriberCountTv.text = stringBuilder

        // Avatars appear only with at least two registered friends, but the list is always passed
        // on, empty when registeredFriends is null.
        friendContainer.visibility =  if(privateTournament.registeredFriends.isNullOrEmpty() || privateTournament.registeredFriends.size <= 1) GONE else VISIBLE
        val listFriendsLight: MutableList<PlayerLight?> = ArrayList()
        listFriendsLight.addAll(privateTournament.registeredFriends ?: ArrayList())
        friendContainer.setAvatarsLayout(listFriendsLight,friendContainer.context, true, 3)


        // Exactly one of favOn and favOff is visible, and each click asks the listener for the
        // opposite state; handlers are replaced on every setData, so the latest listener is used.
        favOn.visibility = if(privateTournament.favorite) VISIBLE else GONE
        favOn.setOnClickListener { listener.unsetFavorite() }
        favOff.visibility = if(!privateTournament.favorite) VISIBLE else GONE
        favOff.setOnClickListener { listener.setFavorite() }

        // The lock shows only for password-protected tournaments the player has not yet been
        // granted access to.
        lock.visibility =  if(PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.toServerKey() == privateTournament.properties?.accessRule && !privateTournament.accessGranted) VISIBLE else GONE

        updateBtnPlay(privateTournament, playerResult, listener)
    }

    private fun startTimer(endDate: Long, listener: PrivateTournamentDetailSubHeaderListener) {
        // Stored before the timer is built so a later reattach restarts it with the same end date.
        restartTimer = { startTimer(endDate, listener) }
        // Cancelling first stops two countdowns from writing to the same label.
        timer?.cancel()
        // The duration is recomputed from the current server time, so a restart after reattach
        // resumes from the real remaining time; if the end has already passed, the timer finishes
        // without ticking.
        timer = object : CountDownTimer(endDate - CurrentSession.getServerTime(), 1000){
            override fun onTick(millisUntilFinished: Long) {
                timeInProgressTv.text = Utils.formatHeureHHMMSS(timeInProgressTv.context, millisUntilFinished, false)
            }

            override fun onFinish() {
                // Once finished, nothing should restart, and the listener is asked to reload so
                // the view can be refreshed with the over state.
                restartTimer = null
                listener.reloadTournament()
            }
        }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartTimer?.invoke()
    }

    override fun onDetachedFromWindow() {
        // Cancelled before detaching so ticks stop writing to a view that is off screen;
        // restartTimer is kept for reattach.
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Three cases. Before the start, the button shows Play on a neutral background. While running
     * and not finished by the player, it shows Resume if the player started and played fewer deals
     * than nbDeals (3 of 12), Voir if all were played (12 of 12), otherwise Play, on the green
     * background. In every other case it becomes invisible, and the click handler is set in all
     * three cases.
     */
    private fun updateBtnPlay(tournament: PrivateTournament, playerResult: ResultTournamentPlayer?, listener: PrivateTournamentDetailSubHeaderListener) {
        val serverTime = CurrentSession.getServerTime()
        val started = tournament.isStarted(serverTime)
        if(!started) {
            playBtn?.text =  context.getString(R.string.Play)
            playBtn?.setBackgroundResource(R.drawable.rectangle_neutral300_50radius)
        } else if(tournament.isRunning(serverTime) && !tournament.isFinishedByPlayer) {
            playBtn?.text = context.getString(
                    if (playerResult != null && tournament.playerStarted) {
                        if (playerResult.nbDealPlayed < tournament.properties!!.nbDeals) {
                            R.string.Resume
                        } else {
                            R.string.Voir
                        }
                    } else {
                        R.string.Play
                    }
            )
            playBtn?.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
        } else {
            playBtn?.invisible()
        }
        playBtn?.setOnClickListener { listener.playTournament() }
    }
}
