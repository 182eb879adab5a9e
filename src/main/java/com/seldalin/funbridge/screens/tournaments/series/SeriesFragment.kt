/*
 * Shows the player's current series: the rank, the trend, the results of the current period,
 * recent tournaments and a short general or friends ranking, and it starts or resumes a series
 * tournament. Each resume sends a summary request through Communicator, and replies come back
 * through onHandle, which the parent activity only calls while the fragment is registered between
 * onResume and onPause. The summary reply is stored in serieSummary and drawn by update(), which
 * also asks for the archives list. The archives reply and update() both end in initLastTournament,
 * so the recent-tournaments block is drawn by whichever of the two arrives last.
 */
package com.seldalin.funbridge.screens.tournaments.series

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CachePlayer
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetFriendsSerieStatusResponse
import com.seldalin.funbridge.responses.GetRankingSerie2Response
import com.seldalin.funbridge.responses.GetSerieSummary2Response
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.series.GeneralRankingListener
import com.seldalin.funbridge.viewutils.series.GeneralRankingView
import com.seldalin.funbridge.viewutils.series.LastTournamentListener
import com.seldalin.funbridge.viewutils.series.LastTournoisView
import com.seldalin.funbridge.viewutils.series.TemporaryRankListener
import com.seldalin.funbridge.viewutils.series.TemporaryRankView
import com.seldalin.funbridge.viewutils.series.WeatherView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBoldButton
import com.seldalin.funbridge.webservices.Player
import com.seldalin.funbridge.webservices.Profile
import com.seldalin.funbridge.webservices.SerieStatus
import com.seldalin.funbridge.webservices.SerieSummary
import com.seldalin.funbridge.webservices.Tournament
import com.seldalin.funbridge.webservices.TournamentArchive

import java.io.Serializable
import java.sql.Date
import java.text.DateFormat
import java.util.ArrayList
import java.util.HashMap

/**
 * Fields hold the parsed server state between replies: serieSummary is the last summary received,
 * tournament is its current tournament, and tournamentArchiveList holds the archives of the
 * current period.
 */
class SeriesFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {
    private lateinit var currentSerieIv: ImageView
    private lateinit var currentPeriodTv: NexaBold
    private lateinit var temporaryRankView: TemporaryRankView
    private lateinit var weatherView: WeatherView
    private lateinit var lastTournoisView: LastTournoisView

    private lateinit var historyBtn: NexaXBoldButton
    private lateinit var previousPeriodRanking: NexaXBoldButton
    /**
     * Series sent to the previous-period ranking screen; the button does nothing while this is
     * null or blank.
     */
    private var previousPlayerSerie: String? = null

    private lateinit var playBtn: NexaBoldButton

    private lateinit var generalRanking: GeneralRankingView
    /**
     * Used both as the number of ranking rows requested with the summary and as the page size of
     * the series ranking request.
     */
    private val nbMaxResult = 5
    /**
     * Start of the series ranking request; it stays -1 until a summary reply sets it to 0 or to a
     * value near the player's position.
     */
    private var offset = -1

    private var serieSummary: SerieSummary? = null
    private var tournament: Tournament? = null
    private var tournamentArchiveList: ArrayList<TournamentArchive>? = null

    /**
     * Locale formats used to print the period bounds, a medium date and a short time.
     */
    private val dfDate: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
    private val dfTime: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // The inflated root is kept in global because initView looks up every child view through
        // it.
        global = inflater.inflate(R.layout.fragment_series, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume()
    {
        super.onResume()
        parent.registerHandleListener(this)
        // The splash stays on until the summary reply, or an unrecognised message, reaches
        // onHandle and hides it.
        parent.splashON()

        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        // Asks for a short ranking extract of nbMaxResult rows with the summary, which update()
        // passes to generalRanking.
        params.putBoolean("rankingExtract", true)
        params.putInt("nbRankingItems", nbMaxResult)

        Communicator(
            false, params, parent.handler,
            URL.Url.GETSERIESUMMARY2, INTERNAL_MESSAGES.GET_SERIE_SUMMARY2,
            activity, object : TypeReference<FbResponse<GetSerieSummary2Response?>?>() {})
            .start()

    }

    override fun onPause()
    {
        super.onPause()
        // Once unregistered, replies that arrive while paused are not delivered to this fragment.
        parent.unregisterHandleListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Nothing to rebuild when the fragment has no view yet.
        val parent = (view as ViewGroup?) ?: return

        // The layout is inflated again so the configuration-specific resources apply. initView
        // then rebinds every lateinit view field to the new views, and update() refills them from
        // the cached summary. If no summary has arrived yet, update() returns early and the reply
        // fills the new views later.
        parent.removeAllViewsInLayout()
        global = layoutInflater.inflate(R.layout.fragment_series, parent, false)
        parent.addView(global)

        initView()
        update()
    }

    override fun refreshParentState()
    {
        // The toolbar state is set only when the host is a MenusActivity; any other host is left
        // unchanged.
        if ((parent is MenusActivity))
        {
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity)._currentTab = SCREEN.SERIES
        }
    }

    /**
     * Binds the view fields and installs the click handlers; it must run again after each
     * inflation because the handlers and fields belong to the old views.
     */
    private fun initView()
    {
        currentSerieIv = global.findViewById(R.id.series_current_iv)
        currentPeriodTv = global.findViewById(R.id.series_period_tv)
        temporaryRankView = global.findViewById(R.id.series_temporary_rank)
        weatherView = global.findViewById(R.id.series_weather_view)
        lastTournoisView = global.findViewById(R.id.series_last_tournois)
        historyBtn = global.findViewById(R.id.series_history_btn)
        previousPeriodRanking = global.findViewById(R.id.series_previous_period_ranking_btn)

        generalRanking = global.findViewById(R.id.series_general_ranking)
        playBtn = global.findViewById(R.id.series_play_btn)
        playBtn.setOnClickListener {
            // requireActivity below throws when the fragment is detached, so a click arriving
            // after detach is ignored.
            if (!isAdded) return@setOnClickListener

            // A new tournament is requested when there is no tournament, no player result, no deal
            // played, or every deal played. For example, with countDeal 20 a value of 0 or 20 for
            // nbDealPlayed starts a new one, while 5 opens the results screen.
            if (tournament == null || tournament!!.resultPlayer == null ||
                tournament!!.resultPlayer!!.nbDealPlayed <= 0 ||
                tournament!!.resultPlayer!!.nbDealPlayed >= tournament!!.countDeal
            ) {
                parent?.splashON()
                val params = Bundle()
                params.putString("sessionId", CurrentSession.getSessionID())
                val sp = this.requireActivity()
                    .getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
                // The stored bidding and card convention settings go with the request; if a key is
                // unset, 0 or an empty string is sent.
                params.putInt("conventionProfil", sp.getInt("convention", 0))
                params.putString(
                    "conventionValue", sp.getString("conventionFreeProfile", "")
                )
                params.putInt(
                    "cardsConventionProfil",
                    sp.getInt("cardsConventionProfile", 0)
                )
                params.putString(
                    "cardsConventionValue", sp.getString("cardsConvValue", "")
                )
                Communicator(
                    false, params, parent.handler,
                    URL.Url.PLAYTOURNAMENTSERIE2, INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2,
                    this.activity, object : TypeReference<FbResponse<PlayTournamentResponse?>?>() {})
                    .start()
            } else {
                // A tournament is partly played: show its results instead of starting a new one
                val b = Bundle()
                // The results screen reads the tournament id from CurrentSession rather than from
                // the bundle, so it is set before switching.
                CurrentSession.resultScreenTournamentIDstr = this.tournament!!.tourIDstr
                b.putLong("categoryID", 8)
                b.putInt("resultType", this.tournament!!.resultType)
                b.putBoolean("isFromArchives", false)
                this.parent?.switchContent(SCREEN.RESULT_SCREEN, b)
            }
        }

        historyBtn.setOnClickListener {
            val b = Bundle()
            b.putLong("categoryID", 8)

            parent.switchContent(SCREEN.SERIES_ARCHIVES, b)
        }

        previousPeriodRanking.setOnClickListener {
            // Prevents opening the previous-period screen with no series to show.
            if (!previousPlayerSerie.isNullOrBlank()) {
                val p = Bundle()
                p.putString("serie", previousPlayerSerie)
                parent.switchContent(SCREEN.SERIES_PREVIOUS, p)
            }
       }
    }

    /**
     * Draws every block from serieSummary and does nothing until a summary has been received.
     */
    private fun update()
    {
        if (serieSummary == null) return

        // Each call, including the one after a configuration change, sends a fresh archives
        // request.
        callRequestArchivesList()

        tournament = serieSummary!!.currentTournament

        // The period bounds are epoch milliseconds. A single Date object is reused: it first holds
        // the start, then its time is set to the end, so the end date and the end time are both
        // formatted from the end value.
        val d: Date = Date(serieSummary!!.datePeriodStart)
        val startDate: String = dfDate.format(d)
        d.time = serieSummary!!.datePeriodEnd
        val endDate: String = dfDate.format(d)
        val endTime: String = dfTime.format(d)
        CacheSerie.loadBitmapWithNewIcon(
            activity, serieSummary!!.playerSerie, currentSerieIv
        )
        currentPeriodTv.text = ("${getString(R.string.periodFrom)} $startDate " +
                "${getString(R.string.tothe)} $endDate " +
                "${getString(R.string.at)} $endTime")

        temporaryRankView.setData(
            serieSummary!!.rank,
            serieSummary!!.nbPlayerSerie,
            serieSummary!!.resultPlayer,
            serieSummary!!.nbTournamentPlayed,
            serieSummary!!.playerSerie,
            serieSummary!!.trendSerie,
            serieSummary!!.trend,
            object : TemporaryRankListener {

                override fun onClickShowTemporaryRank() {
                    val b = Bundle()
                    b.putInt("offset",
                        if (serieSummary != null && serieSummary!!.rank != -1) serieSummary!!.playerOffset - (SeriesRankingFragment.nbMaxResult / 2) else 0
                    )
                    parent.switchContent(SCREEN.SERIES_RANKING, b)
                }
            }
        )
        weatherView.setData(
            serieSummary!!.trendText,
            serieSummary!!.playerSerie,
            serieSummary!!.trendSerie,
            serieSummary!!.thresholdResultDown,
            serieSummary!!.thresholdResultUp,
            serieSummary!!.resultPlayer,
            serieSummary!!.nbTournamentPlayed
        )

        // Draws the archives block if the archives reply arrived before this summary; otherwise
        // the archives handler draws it later.
        initLastTournament()
        generalRanking.initView(requireActivity(), serieSummary!!.rankingExtract,
            object : GeneralRankingListener {
                // The general-ranking view requests its series and friends lists through these
                // callbacks, and the replies come back via GET_RANKING_SERIE2 and
                // GET_FRIENDS_SERIE_STATUS in onHandle.
                override fun getSerie() {
                    callRankingSerie()
                }

                override fun getFriendSerie() {
                    callFriendsSerieStatus()
                }

                override fun showAllRanking(selectedTabPosition: Int) {
                    val b = Bundle()
                    b.putInt(
                        "offset",
                        if (serieSummary != null && serieSummary!!.rank != -1) -1 else 0
                    )
                    b.putInt("tab", selectedTabPosition)
                    parent.switchContent(SCREEN.SERIES_RANKING, b)
                }

                override fun showPlayerDetail(playerId: Long, playerPseudo: String) {
                    ouvrirCarteDeVisite(playerId, playerPseudo)
                }
            })

        // The button reads Resume only for a current tournament whose currentDealIndex is above 0;
        // a missing tournament or index 0 gives Play.
        val i = tournament?.let {
            if (it.currentDealIndex > 0) R.string.Resume else R.string.Play
        } ?: R.string.Play
        playBtn.text = getString(i)
    }

    private fun initLastTournament()
    {
        // Needs both the archives and the summary, since the thresholds and the bonus text come
        // from the summary.
        if (tournamentArchiveList == null || serieSummary == null) return

        lastTournoisView.setData(
            tournamentArchiveList!!,
            serieSummary!!.thresholdResultUp,
            serieSummary!!.thresholdResultDown,
            serieSummary!!.bonusText,
            object : LastTournamentListener {
                override fun showTournamentsHistory() {
                    val b = Bundle()
                    b.putLong("categoryID", 8)
                    parent.switchContent(SCREEN.SERIES_ARCHIVES, b)
                }
            })
    }

    private fun callRequestArchivesList()
    {
        val a = Bundle()
        a.putString("sessionId", CurrentSession.getSessionID())
        a.putLong("categoryID", 8)
        a.putInt("offset", 0)
        // Requests up to 100 archives of the current period starting at the first. The reply is
        // handled by the GET_TOURNAMENT_ARCHIVES branch, which keeps them all.
        a.putInt("count", 100)
        a.putBoolean("currentPeriod", true)
        Communicator(
            false, a, handler, URL.Url.GETTOURNAMENTARCHIVES,
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, context, object : TypeReference<FbResponse<GetTournamentArchivesResponse?>?>() {}).start()
    }

    private fun callRankingSerie()
    {
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID())
        // Uses the series stored in the session profile, which the summary handler overwrites with
        // the summary's player series.
        b.putString("serie", CurrentSession.getPlayerProfile().serie)
        // Uses the offset computed from the last summary, or -1 if no summary has been handled
        // yet.
        b.putInt("offset", offset)
        b.putInt("nbMaxResult", nbMaxResult)
        Communicator(
            false, b, parent.handler,
            URL.Url.GETRANKINGSERIE2, INTERNAL_MESSAGES.GET_RANKING_SERIE2,
            this.activity, object : TypeReference<FbResponse<GetRankingSerie2Response?>?>() {})
            .start()
    }

    private fun callFriendsSerieStatus()
    {
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID())
        Communicator(
            false, b, parent.handler,
            URL.Url.GETFRIENDSSERIESTATUS, INTERNAL_MESSAGES.GET_FRIENDS_SERIE_STATUS,
            this.activity, object : TypeReference<FbResponse<GetFriendsSerieStatusResponse?>?>() {})
            .start()
    }

    /**
     * Treats msg.what as an index into INTERNAL_MESSAGES.entries, matching the constant each
     * Communicator was started with. Each branch reads the parsed response from the "RSP" extra.
     */
    override fun onHandle(msg: Message)
    {
        when (INTERNAL_MESSAGES.entries[msg.what])
        {
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2 ->
            {
                val b = msg.data
                val rsp: PlayTournamentResponse? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        b.getSerializable("RSP", PlayTournamentResponse::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        b.getSerializable("RSP") as? PlayTournamentResponse
                    }
                // The game activity is started with request code 42 only if the reply carries a
                // table. The splash is hidden in both cases, so a failed request returns to this
                // screen.
                if (rsp?.tableTournament != null)
                {
                    val i = Utils.getIntentForGameActivity(activity)
                    i.putExtra("tableTournament", rsp.tableTournament as Serializable?)
                    i.putExtra("isFromResults", false)
                    i.putExtra("isFromArchives", false)
                    startActivityForResult(i, 42)
                }
                parent.splashOFF()
            }

            INTERNAL_MESSAGES.GET_SERIE_SUMMARY2 ->
            {
                val b = msg.data
                val rsp: GetSerieSummary2Response? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        b.getSerializable("RSP", GetSerieSummary2Response::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        b.getSerializable("RSP") as? GetSerieSummary2Response
                    }

                if (rsp != null) {
                    // Copies the player's series into the session player info and profile, so
                    // later ranking requests and other screens use this series.
                    serieSummary = rsp.serieSummary
                    CurrentSession.getPlayerInfo().serie = serieSummary?.playerSerie
                    CurrentSession.getPlayerProfile().serie = serieSummary?.playerSerie

                    // Builds a Player for the local user from the summary and the session
                    // identity, and hands its light form to CachePlayer.addMe.
                    val currentPlayer = Player()
                    currentPlayer.serieStatus = SerieStatus()
                    currentPlayer.serieStatus.rank = rsp.serieSummary.rank
                    currentPlayer.serieStatus.result = rsp.serieSummary.resultPlayer
                    currentPlayer.serieStatus.nbTournamentPlayed = rsp.serieSummary.nbTournamentPlayed
                    currentPlayer.serieStatus.nbPlayerInSerie = rsp.serieSummary.nbPlayerSerie
                    currentPlayer.serieStatus.trend = rsp.serieSummary.trend
                    currentPlayer.serieStatus.serie = rsp.serieSummary.playerSerie
                    currentPlayer.playerID = CurrentSession.getPlayerInfo().playerID
                    currentPlayer.pseudo = CurrentSession.getPlayerInfo().pseudo
                    currentPlayer.avatar = CurrentSession.getPlayerInfo().avatar
                    currentPlayer.connected = true
                    currentPlayer.subscriptionPlan = CurrentSession.getPlayerInfo().subscriptionPlan
                    currentPlayer.profile = Profile()
                    currentPlayer.profile.countryCode = CurrentSession.getPlayerInfo().profile.countryCode
                    CachePlayer.addMe(currentPlayer.playerLight)

                    // Starts the ranking request three places before the player's offset when that
                    // offset is positive. For example, playerOffset 10 gives offset 7, while 0 or
                    // less gives 0.
                    offset = 0
                    previousPlayerSerie = rsp.serieSummary.previousPlayerSerie
                    if (serieSummary != null && serieSummary!!.playerOffset > 0) {
                        offset = serieSummary!!.playerOffset - 3
                    }
                    // update() also sends the archives request, so the archives reply always
                    // follows a summary reply.
                    update()
                }

                // Hidden even when the reply could not be read, so the screen is never left behind
                // the splash.
                parent.splashOFF()
            }

            INTERNAL_MESSAGES.GET_RANKING_SERIE2 ->
            {
                val b = msg.data
                val rsp: GetRankingSerie2Response? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        b.getSerializable("RSP", GetRankingSerie2Response::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        b.getSerializable("RSP") as? GetRankingSerie2Response
                    }
                // An empty or missing ranking leaves the current list as it is. This branch does
                // not touch the splash.
                if (rsp?.rankingSerie?.listRankingPlayer != null)
                    generalRanking.setSerieList(rsp.rankingSerie.listRankingPlayer!!)
            }

            INTERNAL_MESSAGES.GET_FRIENDS_SERIE_STATUS ->
            {
                val b = msg.data
                val rsp: GetFriendsSerieStatusResponse? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        b.getSerializable("RSP", GetFriendsSerieStatusResponse::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        b.getSerializable("RSP") as? GetFriendsSerieStatusResponse
                    }
                if (rsp != null) {
                    val friendsSerieStatus: HashMap<Long, SerieStatus> = java.util.HashMap()
                    // Copies the friends' statuses into a new map, then adds the player's own
                    // status under their id. Because it is added after putAll, it replaces any
                    // entry the server sent for that id.
                    friendsSerieStatus.putAll(rsp.mapSerieStatus)

                    val serieStatus = SerieStatus()
                    // The player's own entry is filled from CurrentSession.getSerieSummary(), not
                    // from this fragment's serieSummary field.
                    serieStatus.rank = CurrentSession.getSerieSummary().rank
                    serieStatus.result = CurrentSession.getSerieSummary().resultPlayer
                    serieStatus.nbTournamentPlayed = CurrentSession.getSerieSummary().nbTournamentPlayed
                    serieStatus.nbPlayerInSerie = CurrentSession.getSerieSummary().nbPlayerSerie
                    serieStatus.trend = CurrentSession.getSerieSummary().trend
                    serieStatus.serie = CurrentSession.getSerieSummary().playerSerie
                    friendsSerieStatus.put(CurrentSession.getPlayerInfo().playerID, serieStatus)

                    generalRanking.setFriendSerieList(friendsSerieStatus)
                }
            }

            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES ->
            {
                val b = msg.data
                val rsp: GetTournamentArchivesResponse? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        b.getSerializable("RSP", GetTournamentArchivesResponse::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        b.getSerializable("RSP") as? GetTournamentArchivesResponse
                    }
                if (rsp?.archives != null) {
                    // Replaces any previous list with a fresh copy, then draws the block if a
                    // summary is already present.
                    tournamentArchiveList = java.util.ArrayList()
                    tournamentArchiveList!!.addAll(rsp.archives)
                    initLastTournament()
                }
            }

            else -> parent.splashOFF()
        }
    }
}
