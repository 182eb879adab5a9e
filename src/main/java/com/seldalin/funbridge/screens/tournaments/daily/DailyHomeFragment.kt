/*
 * Shows the daily tournaments as four timezone tabs over a ViewPager, each page holding one MP and
 * one IMP tournament, with a hand-positioned indicator view under the tabs; tablets also get an
 * inline list of recent archives. Each server request is a Communicator started with the parent's
 * handler and an INTERNAL_MESSAGES value, and onHandle reads the reply under that same value,
 * which only reaches this fragment between onResume and onPause while it is registered. Replies
 * are stored in CacheInfosTdj first and the lists are then rebuilt from the cache. Its
 * hasToRefresh flag decides whether archives may come from the cache or must be fetched again.
 */
package com.seldalin.funbridge.screens.tournaments.daily

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheInfosTdj
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants.TIMEZONE
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTimezoneTournamentsResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.daily.adapter.DailyHomeAdapter
import com.seldalin.funbridge.screens.tournaments.daily.adapter.DailyHomeListener
import com.seldalin.funbridge.screens.tournaments.daily.adapter.DailyHomePagerAdapter
import com.seldalin.funbridge.screens.tournaments.daily.adapter.DailyHomePagerListener
import com.seldalin.funbridge.screens.tournaments.daily.model.DailyHomeTournament
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.TournamentArchive
import java.io.Serializable
import java.util.Calendar

class DailyHomeFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, DailyHomePagerListener, DailyHomeListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        global = inflater.inflate(R.layout.fragment_daily_home, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Swaps the content for a freshly inflated layout for the new configuration. initViews has to
     * run again so the lateinit views and adapters point at the new hierarchy, and both fetches
     * repeat because the new adapters start without data.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (view as? ViewGroup)?.let {
            it.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_daily_home, it, false)
            it.addView(global)
            initViews()

            getTimezoneTournaments()
            callGetArchives()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering comes before the requests start, so their replies can reach onHandle.
        parent.registerHandleListener(this)
        getTimezoneTournaments()
        callGetArchives()
    }

    override fun onPause() {
        super.onPause()

        // After this, replies that arrive while paused are not handled here; onResume requests the
        // data again.
        parent.unregisterHandleListener(this)
    }

    // Contenu de la fragment
    private lateinit var tabLayout: TabLayout
    /**
     * A separate view moved through its left margin, not TabLayout's own indicator; onPageScrolled
     * and selectTab both position it.
     */
    private lateinit var indicatorView: View
    private lateinit var viewPager: ViewPager
    private lateinit var tournamentHistoryCv: CardView
    private var tournamentHistoryRv: RecyclerView? = null
    /**
     * Width of one tab slot in pixels, computed after layout in initViews; until then it is 0, so
     * the indicator stays at the margin offset.
     */
    private var indicatorWidth = 0

    private var dailyHomePagerAdapter : DailyHomePagerAdapter? = null
    private var dailyHomeAdapter : DailyHomeAdapter? = null
    /**
     * One entry per timezone tab, shared with the pager adapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private val tournamentList = arrayListOf<DailyHomeTournament>()

    /**
     * Backs the tablet archive list and is searched by seeLastArchive on any device.
     */
    private val listTournamentArchives = arrayListOf<TournamentArchive>()
    /**
     * Looks up the views, sizes the indicator and wires the pager; it can run more than once, as
     * onConfigurationChanged calls it on a new layout.
     */
    private fun initViews() {
        val horizontalPageMargin = resources.getDimension(R.dimen.daily_home_margin_horizontal)
        val indicatorWidthReference = resources.getDimension(R.dimen.dp8)
        val indicatorMargin = resources.getDimension(R.dimen.dp4)

        tabLayout = global.findViewById(R.id.daily_home_tablayout)
        indicatorView = global.findViewById(R.id.daily_home_tablayout_indicator)
        viewPager = global.findViewById(R.id.daily_home_view_pager)

        tournamentHistoryCv = global.findViewById(R.id.daily_home_tournament_history_cv)
        tournamentHistoryRv = global.findViewById(R.id.daily_home_tournament_history_rv)
        // On phones a tap opens the archives screen; on tablets the same card shows the archives
        // inline through the RecyclerView, so the tap does nothing.
        tournamentHistoryCv.setOnClickListener {
            if (!isTablette) {
                goToArchivesLight()
            }
        }

        // Configuration TabLayout
        tabLayout.post {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // The smaller side in portrait and the larger side otherwise, which in both cases is
            // the screen width in the current orientation.
            val shortestWidth = if (context != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) Math.min(dm.widthPixels, dm.heightPixels) else Math.max(dm.widthPixels, dm.heightPixels)
            val navigationPadding = (tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            // The free width is split over four tabs, e.g. 1080 wide, 16 margin, 24 reference and
            // 48 page margin give (1080 - 32 - 24 - 96) / 4 = 232 px per slot.
            indicatorWidth = (shortestWidth - navigationPadding * 2 - indicatorWidthReference.toInt() - horizontalPageMargin.toInt() * 2) / 4

            indicatorView.let {
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = indicatorWidth
                layoutParams.setMargins(indicatorMargin.toInt(), 0, indicatorMargin.toInt(), 0)
                it.layoutParams = layoutParams
            }
        }

        // Configuration ViewPager
        tabLayout.setupWithViewPager(viewPager)

        with(viewPager) {
            dailyHomePagerAdapter = DailyHomePagerAdapter(childFragmentManager, tournamentList, this@DailyHomeFragment)
            adapter = dailyHomePagerAdapter
            // With four pages, keeping three on each side alive keeps every page built while
            // swiping.
            offscreenPageLimit = 3
            addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
                    indicatorView.let {
                        val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                        // Follows the finger between tabs, e.g. position 1, offset 0.5, width 232
                        // and margin 10 give 1.5 * 232 + 10 = 358 px.
                        layoutParams.leftMargin = ((position + positionOffset) * indicatorWidth).toInt() + indicatorMargin.toInt()
                        it.layoutParams = layoutParams
                    }
                }

                override fun onPageSelected(position: Int) {
                }

            })
        }

        // Only tablets get an archive adapter; on phones dailyHomeAdapter stays null, so the
        // archive notify calls do nothing.
        if (isTablette) {
            dailyHomeAdapter = DailyHomeAdapter(listTournamentArchives, this)
            tournamentHistoryRv?.adapter = dailyHomeAdapter
        }
    }

    // Mise à jour de la toolbar
    override fun refreshParentState() {
        // Outside MenusActivity the toolbar is left unchanged.
        if (parent is MenusActivity) {
            with(parent as MenusActivity) {
                isBackTextVisible = true
                setHamburgerVisible(true)
                isBack = true
                isHamburgerBlack = false
                isHome = true
                set_currentTab(SCREEN.DAY_TOURNAMENT)
                updateHamburger()
            }
        }
    }

    /**
     * Marks a request as in flight so refreshNeeded does not start another one; the flag is
     * cleared when a reply is handled in onHandle.
     */
    private fun getTimezoneTournaments() {
        refreshTzTrnsProcessing = true
        parent.splashON()
        val bundle = Bundle()
        val sessionID = CurrentSession.getSessionID()
        bundle.putString("sessionId", sessionID)

        val response = object : TypeReference<FbResponse<GetTimezoneTournamentsResponse>>() {}
        val c = Communicator(true, bundle, parent.handler, URL.Url.GETTIMEZONETOURNAMENTS,
                INTERNAL_MESSAGES.GET_TIMEZONE_TOURNAMENTS, activity, response)
        c.start()
    }

    var tourId: String? = null
     /**
      * Sends the saved convention choices with the play request, read from the preferences with 0
      * or "" as defaults when nothing is stored.
      */
     private fun callPlayTournamentOfDay(tournamentIdStr: String?) {
        tourId = tournamentIdStr
        parent?.splashON()
        if (tournamentIdStr == null) {
            return
        }
        val bundle = Bundle()
        val sessionID = CurrentSession.getSessionID()
        bundle.putString("sessionId", sessionID)
        bundle.putString("tournamentIDstr", tournamentIdStr)
        val prefs = requireActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        bundle.putInt("conventionProfil", prefs.getInt("convention",0))
        bundle.putString("conventionValue", prefs.getString("conventionFreeProfile",""))
        bundle.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile",0))
        bundle.putString("cardsConventionValue",prefs.getString("cardsConvValue",""))
        val response = object : TypeReference<FbResponse<PlayTournamentResponse>>() {}
        val c = Communicator(false, bundle, parent.handler, URL.Url.PLAYTOURNAMENTTIMEZONE,
                INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE, activity, response)
        c.start()
        // Set after the request starts, so the next callGetArchives goes to the server instead of
        // the cache.
        CacheInfosTdj.hasToRefresh = true
    }

    private fun callGetArchives(){
        // The cached archives are used only when both cached responses exist and nothing has
        // flagged a refresh.
        if (CacheInfosTdj.gttr != null && CacheInfosTdj.archives != null && !CacheInfosTdj.hasToRefresh) {
            onGetTournamentArchivesResponse(CacheInfosTdj.archives)
        } else {
            val context = object : TypeReference<FbResponse<GetTournamentArchivesResponse>>() {}
            val sessionID = CurrentSession.getSessionID()
            val bundle = Bundle()
            bundle.putString("sessionId", sessionID)
            // Asks for the first ten archives of category 6, starting at offset 0.
            bundle.putLong("categoryID", 6)
            bundle.putInt("offset", 0)
            bundle.putInt("count", 10)
            Communicator(false, bundle, parent.handler, URL.Url.GETTOURNAMENTARCHIVES,
                    INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, activity, context).start()
        }
    }

    /**
     * Opens the archive screen filtered to the same category 6 that callGetArchives requests.
     */
    private fun goToArchivesLight() {
        val screen: SCREEN = SCREEN.ARCHIVES_LIGTH
        val extras = Bundle()
        extras.putLong("categoryID", 6)
        parent.switchContent(screen, extras)
    }

    // Au retour de la méthode getTimezoneTournaments afficher les onglets
    private fun onGetTimezoneTournamentsResponse(gttr: GetTimezoneTournamentsResponse?) {
        // A null reply leaves the tabs as they are.
        log("onGetTimezoneTournamentsResponse: gttr = $gttr")
        if (gttr == null) {
            return
        }
        gttr.tournaments?.let { list ->
            tournamentList.clear()
            // Reads entries 0 to 3 from the first list as MP and from the second as IMP, so both
            // lists must hold at least four tournaments, one per tab in TIMEZONE order.
            for (index in 0..3) {
                // Chaque onglet est donc un tournoi MP et IMP d'une même timezone
                val mp = list[0][index]
                val imp = list[1][index]

                tournamentList.add(DailyHomeTournament(tournamentIMP = imp, tournamentMP = mp))
            }
            dailyHomePagerAdapter?.notifyDataSetChanged()

            // Lors du premier chargement sélection de onglet
            // On sélectionne le timezone inscrit dans SélectedTimezone, sinon on selectionne la timezone actuelle sur l'appareil
            (selectedTimezone?.ordinal ?: getUserTimezone().ordinal).let {
                // The timezone chosen earlier is preferred over the device one. selectTimezone
                // also records the choice; if the tab is already showing, only the indicator and
                // the page are realigned.
                if (tabLayout.selectedTabPosition != it) {
                    selectTimezone(it)
                } else {
                    selectTab(it)
                }
            }
        }
    }

    // Au retour de la méthode getTournamentArchives afficher l'espace archive pour les tablettes
    private fun onGetTournamentArchivesResponse(gtar: GetTournamentArchivesResponse?) {
        log("onGetTournamentArchivesResponse: gtar = $gtar")
        // A reply with no archive list keeps the current list.
        if (gtar == null || gtar.archives == null) {
            return
        }
        listTournamentArchives.clear()
        listTournamentArchives.addAll(gtar.archives)
        dailyHomeAdapter?.notifyDataSetChanged()
    }

    // Comportement si la position du viewpager a changé, si l'onglet a été simulé ou sélectionné
    private var selectedViewPagerItem = -12345
    /**
     * Stays set across later refreshes, so each new timezone reply reselects the same tab.
     */
    private var selectedTimezone: TIMEZONE? = null
    /**
     * The tab index doubles as the TIMEZONE ordinal, so the tab order must match
     * TIMEZONE.values().
     */
    private fun selectTimezone(timezoneToSelected: Int) {
        selectedViewPagerItem = timezoneToSelected
        selectedTimezone = TIMEZONE.values()[selectedViewPagerItem]
        log("selectedTimezone = $selectedTimezone")
        // On change l'onglet sélectionné
        selectTab(timezoneToSelected)
    }

    // Sélectionne l'onglet et la page correspondante
    private fun selectTab(timezoneToSelected: Int) {
        val indicatorMargin = resources.getDimension(R.dimen.dp4)
        tabLayout.getTabAt(timezoneToSelected)?.select()
        // On place l'indicateur sous l'onglet sélectionné
        tabLayout.post {
            // Posted so that it runs after the tab selection has been applied; the indicator and
            // the page both follow selectedTabPosition, e.g. tab 2 with width 232 and margin 10
            // gives 474 px.
            indicatorView.let {
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin = tabLayout.selectedTabPosition * indicatorWidth + indicatorMargin.toInt()
                it.layoutParams = layoutParams
            }
            viewPager.currentItem = tabLayout.selectedTabPosition
        }
    }

    // On recherche le timezone utilisateur pour sélectionné l'onglet correspondant
    private fun getUserTimezone(): TIMEZONE {
        val p = Calendar.getInstance().timeZone
        // rawOffset excludes daylight saving and is in milliseconds; integer division truncates
        // toward zero, so UTC-5:30 gives -5 and UTC+5:30 gives 5.
        val tzO = p.rawOffset / 1000 / 60 / 60

        // Whole hours map as follows: -7 and below is AMERICA_WEST, -6 to -2 is AMERICA_EAST, -1
        // to 3 is EUROPE and 4 or more is ASIA.
        return when {
            tzO < -6 -> TIMEZONE.AMERICA_WEST
            tzO < -1 -> TIMEZONE.AMERICA_EAST
            tzO < 4 -> TIMEZONE.EUROPE
            else -> TIMEZONE.ASIA
        }
    }

    // Permet d'afficher le détail du dernier tournoi joué
    private fun seeLastArchive(archive: TournamentArchive) {
        // No played deals means the tournament is started, otherwise its results are shown, with
        // no end date passed.
        if (archive.listPlayedDeals.isNullOrEmpty()) { // Aucune donne jouée sur ce tournoi
            callPlayTournamentOfDay(archive.tournamentID)
        } else { // Le joueur a déjà joué au tournoi
            goToResumeTournament(archive.tournamentID, archive.resultType, null)
        }
    }
    // interface
    override fun playTournamentOfDay(tourIDstr: String) {
        callPlayTournamentOfDay(tourIDstr)
    }

    override fun seeLastArchive(resultType: Int, tourIDstr: String) {
        // Matches on result type and a case-insensitive ID, and acts on every archive that
        // matches.
        listTournamentArchives.forEach {
            if (it.resultType == resultType && tourIDstr.equals(it.tournamentID, true)) {
                seeLastArchive(it)
            }
        }
    }

    override fun goToResumeTournament(tournamentID: String, resultType: Int, endDate: Long?) {
        val extras = Bundle()
        // The result screen reads the tournament through CurrentSession rather than through the
        // extras.
        CurrentSession.resultScreenTournamentIDstr = tournamentID

        extras.putLong("categoryID", 6)
        extras.putInt("resultType", resultType)
        endDate?.let {
            extras.putLong("endDate", it)
        }
        extras.putBoolean("isFromArchives", true)
        parent.switchContent(SCREEN.RESULT_SCREEN, extras)
    }

    /**
     * Shared between getTimezoneTournaments, refreshNeeded and the GET_TIMEZONE_TOURNAMENTS reply.
     */
    private var refreshTzTrnsProcessing = false // Activation d'un appel getTimezoneTournaments

    override fun showDetailTournament(tournamentID: String, resultType: Int, finished: Boolean) {
        var endDate: Long? = null
         // Only unfinished tournaments look up an end date. The first match in either the MP or
         // the IMP entry wins, and finished ones pass null, so no endDate extra is added.
         if (!finished) {
             tournamentList.forEach { tourList ->
                 if (tourList.tournamentMP.resultType == resultType && tourList.tournamentMP.tourIDstr == tournamentID) {
                     if (endDate == null) {
                         endDate = tourList.tournamentMP.endDate
                     }
                 } else if (tourList.tournamentIMP.resultType == resultType && tourList.tournamentIMP.tourIDstr == tournamentID) {
                     if (endDate == null) {
                         endDate = tourList.tournamentIMP.endDate
                     }
                 }
             }
         }
        goToResumeTournament(tournamentID, resultType, endDate)
    }

    override fun refreshNeeded() {
        // While a timezone request is in flight, further refresh requests are dropped.
        if (!refreshTzTrnsProcessing) {
            CacheInfosTdj.hasToRefresh = true
            getTimezoneTournaments()
        }
    }
    // interface

    // Message
    override fun onHandle(msg: Message) {
        // msg.what is taken as an INTERNAL_MESSAGES ordinal; a value outside the enum throws.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_TIMEZONE_TOURNAMENTS -> {
                val data = msg.data
                // From Android 13 the typed getSerializable overload is used; older versions fall
                // back to a safe cast, which yields null on a mismatched type.
                val response: GetTimezoneTournamentsResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    data.getSerializable("RSP", GetTimezoneTournamentsResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? GetTimezoneTournamentsResponse
                }
                response?.let {
                    // The reply goes into the cache first and the tabs are built from
                    // CacheInfosTdj.gttr; the splash is hidden even when the reply is missing.
                    CacheInfosTdj.refresh(it)
                    refreshTzTrnsProcessing = false
                    onGetTimezoneTournamentsResponse(CacheInfosTdj.gttr)
                }
                parent.splashOFF()
            }
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE -> {
                val data = msg.data
                val response: PlayTournamentResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", PlayTournamentResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? PlayTournamentResponse
                }
                response?.let {
                    // Launches the game with the returned table and request code 42, marked as
                    // neither replay, from results nor from archives.
                    val i = Utils.getIntentForGameActivity(activity)
                    i.putExtra("tableTournament", it.tableTournament as Serializable)
                    i.putExtra("isFromResults", false)
                    i.putExtra("isFromArchives", false)
                    i.putExtra("isReplay", false)
                    startActivityForResult(i, 42)
                }
                // On success the splash stays on during the switch to the game, and it is hidden
                // only when no reply came.
                if (response == null) parent.splashOFF() else parent.splashON()
            }
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                val data = msg.data
                val response: GetTournamentArchivesResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", GetTournamentArchivesResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? GetTournamentArchivesResponse
                }
                response?.let {
                    // The archives are cached and shown before the scan below. Any unfinished
                    // archive sets hasToRefresh, so the next load fetches again rather than
                    // reusing this cache.
                    CacheInfosTdj.archives = it
                    onGetTournamentArchivesResponse(CacheInfosTdj.archives)
                    val archives = it.archives ?: return@let
                    Thread(Runnable {
                        for (a in archives) {
                            if (!a.finished) {
                                CacheInfosTdj.hasToRefresh = true
                                break
                            }
                        }
                    }).start()
                }
            }
            INTERNAL_MESSAGES.REPLAY -> {
                val data = msg.data
                val response: ReplayResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", ReplayResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? ReplayResponse
                }
                response?.let {
                    it.tableTournament?.let {tt ->
                        val i = Utils.getIntentForGameActivity(activity)
                        // Replays are launched marked as coming from results; the splash is
                        // switched on whether or not a table was returned.
                        i.putExtra("isReplay", true)
                        i.putExtra("isFromResults", true)
                        i.putExtra("tableTournament", tt as Serializable)
                        startActivityForResult(i, 42)
                    }
                }
                parent.splashON()
            }
            else -> {
            }
        }
    }
    // Message
}
